/*
 * Rewarded ad backed by the RewardedAds singleton. The constructor installs a
 * RewardedVideoListener2 on that singleton, isLoaded asks the singleton whether a video is
 * available, and show stores the id and then asks the singleton to play it.
 */
package app.ads6;

import android.app.Activity;
import android.content.Context;

import app.ads4.RewardedAd;
import codec.StringDecoder;
import com.appsflyer.ad.RewardedAds;

public class RewardedVideoAd extends RewardedAd {

    public RewardedVideoAd(Context context, String adId) {
        super(context, adId);
        setNetwork(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
        RewardedAds.getInstance().setListener(new RewardedVideoListener2(this));
    }

    @Override
    public boolean isLoaded() {
        return RewardedAds.getInstance().hasRewardedVideo("");
    }

    @Override
    public void show(Activity activity, String adId) {
        setAdId(adId);
        RewardedAds.getInstance().showRewardedVideo(activity, adId);
    }
}
