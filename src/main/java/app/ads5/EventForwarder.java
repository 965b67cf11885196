package app.ads5;

import analytics.RevenueReporter;
import bridge.AdEventBridge;
import com.appsflyer.ad.d_2;
import revenue.RevenueTracker;

class EventForwarder implements d_2 {

    final AdManager manager;

    EventForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void za(String event) {
        AdEventBridge.getInstance().onAdStatus(event);
        RevenueReporter.getInstance().onRevenueEvent(event);
        RevenueTracker.getInstance().trackRevenueJson(event);
    }
}
