/*
 * Passes each tracking data string on, as received, to onTrackingData of the ad.bridge AdManager
 * singleton.
 */
package app.ads5;

import tracking.TrackingListener;

class IconTrackListener implements TrackingListener {

    final AdManager manager;

    IconTrackListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTrack(String data) {
        ad.bridge.AdManager.getInstance().onTrackingData(data);
    }
}
