/*
 * Relays MediationAds interstitial events to the listener of one InterstitialNetworkAd. Each
 * callback first copies the network value of the ad that the mediation layer reports onto the
 * wrapper, then notifies the wrapper's listener with the wrapper rather than the reported ad. Only
 * the show event records an impression, and it does so before notifying.
 */
package app.ads6;

import app.ads4.InterstitialAd2;
import app.ads4.InterstitialListener;

class InterstitialNetworkListener implements InterstitialListener {

    final InterstitialNetworkAd interstitialNetworkAd;

    InterstitialNetworkListener(InterstitialNetworkAd interstitialNetworkAd) {
        this.interstitialNetworkAd = interstitialNetworkAd;
    }

    @Override
    public void onAdShown(InterstitialAd2 interstitialAd) {
        interstitialNetworkAd.setNetwork(interstitialAd.getNetwork());
        // Recorded even when no listener is attached, since the null check comes after.
        interstitialNetworkAd.recordImpression();
        if (interstitialNetworkAd.getListener() != null) {
            interstitialNetworkAd.getListener().onAdShown(interstitialNetworkAd);
        }
    }

    @Override
    public void onAdClosed(InterstitialAd2 interstitialAd) {
        interstitialNetworkAd.setNetwork(interstitialAd.getNetwork());
        if (interstitialNetworkAd.getListener() != null) {
            interstitialNetworkAd.getListener().onAdClosed(interstitialNetworkAd);
        }
    }

    @Override
    public void onAdClicked(InterstitialAd2 interstitialAd) {
        interstitialNetworkAd.setNetwork(interstitialAd.getNetwork());
        if (interstitialNetworkAd.getListener() != null) {
            interstitialNetworkAd.getListener().onAdClicked(interstitialNetworkAd);
        }
    }

}
