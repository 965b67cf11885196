/*
 * Callbacks the app implements; AdManager sends reward events here, and interstitial click, close,
 * impression and error events too.
 */
package app.ads2;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

public interface RewardAdListener {
    void onAdClicked();

    void onAdClose();

    void onAdError(AdError adError);

    void onAdImpression();

    void onAdLoaded(RewardVideoAd rewardVideoAd);

    void onAdRewarded();

    void onError(AdError adError);
}
