package app.ads5;

import tracking.TrackingListener;

class ClickListener implements TrackingListener {

    final AdManager manager;

    ClickListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTrack(String data) {
        ad.bridge.AdManager.getInstance().onTrackingData(data);
    }
}
