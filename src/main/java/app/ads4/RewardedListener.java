/*
 * Callbacks for a rewarded ad being shown, rewarded, clicked or closed.
 */
package app.ads4;

public interface RewardedListener{
    void onAdShown(RewardedAd ad);
    void onAdRewarded(RewardedAd ad);
    void onAdClicked(RewardedAd ad);
    void onAdClosed(RewardedAd ad);
}
