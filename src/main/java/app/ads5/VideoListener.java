package app.ads5;

import bridge.AdEventBridge;
import offerwall.OfferWallListener;

class VideoListener implements OfferWallListener {

    final AdManager manager;

    VideoListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String data) {
        AdEventBridge.getInstance().onOfferWallError(data);
    }

    @Override
    public void onSuccess(String data) {
        AdEventBridge.getInstance().onOfferWallSuccess(data);
    }
}
