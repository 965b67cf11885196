/*
 * Relays offer wall outcomes to the ad.bridge AdManager singleton: error data goes to
 * onOfferWallError and success data to onOfferWallSuccess, each as the raw string received.
 */
package app.ads5;

import offerwall.OfferWallListener;

class OfferWallResultListener implements OfferWallListener {

    final AdManager manager;

    OfferWallResultListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String data) {
        ad.bridge.AdManager.getInstance().onOfferWallError(data);
    }

    @Override
    public void onSuccess(String data) {
        ad.bridge.AdManager.getInstance().onOfferWallSuccess(data);
    }
}
