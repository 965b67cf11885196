package app.ads4;

public interface InterstitialListener {
    void onAdLoaded(InterstitialAd2 ad);
    void onAdFailed(InterstitialAd2 ad);
    void onAdClosed(InterstitialAd2 ad);
}
