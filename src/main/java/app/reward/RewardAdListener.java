/*
 * Callback contract for rewarded video events: the load outcome through success or failure, then
 * show, show failure, click, close and reward notifications for the ad.
 */
package app.reward;

import androidx.annotation.NonNull;

import com.rad.RXError;
import com.rad.out.RXAdInfo;
import com.rad.out.reward.RXRewardVideoAd;

public interface RewardAdListener {
    void success(@NonNull RXAdInfo adInfo, @NonNull RXRewardVideoAd rewardAd);

    void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error);

    void onAdShow(@NonNull RXAdInfo adInfo);

    void onAdShowFail(@NonNull RXAdInfo adInfo, @NonNull RXError error);

    void onAdClick(@NonNull RXAdInfo adInfo);

    void onAdClose(@NonNull RXAdInfo adInfo);

    void onRewarded(@NonNull RXAdInfo adInfo);
}
