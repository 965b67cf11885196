package app.ads5;

import offerwall.OfferWallListener;

class VideoListener implements OfferWallListener {

    final AdManager manager;

    VideoListener(AdManager manager) {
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
