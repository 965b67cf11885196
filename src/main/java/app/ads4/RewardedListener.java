package app.ads4;

public interface RewardedListener{
    void onAdLoaded(RewardedAd ad);
    void onAdFailed(RewardedAd ad);
    void onAdShown(RewardedAd ad);
    void onAdClosed(RewardedAd ad);
}
