/*
 * Callbacks for an interstitial being shown, clicked or closed.
 */
package app.ads4;

public interface InterstitialListener {
    void onAdShown(InterstitialAd2 ad);
    void onAdClicked(InterstitialAd2 ad);
    void onAdClosed(InterstitialAd2 ad);
}
