/*
 * Sends each ad status string to three receivers in turn: the bridge, then the analytics revenue
 * tracker, then the app revenue tracker.
 */
package app.ads5;

import analytics.RevenueTracker;
import com.appsflyer.ad.AdStatusListener;

class EventForwarder implements AdStatusListener {

    final AdManager manager;

    EventForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatus(String event) {
        ad.bridge.AdManager.getInstance().onAdStatus(event);
        // There are two separate RevenueTracker classes: the imported analytics one and the fully
        // qualified app.revenue one.
        RevenueTracker.getInstance().onRevenueEvent(event);
        app.revenue.RevenueTracker.getInstance().trackRevenueJson(event);
    }
}
