package app.ads5;

import bridge.AdEventBridge;
import tracking.TrackingListener;

class ClickListener implements TrackingListener {

    final AdManager manager;

    ClickListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTrack(String data) {
        AdEventBridge.getInstance().onTrackingData(data);
    }
}
