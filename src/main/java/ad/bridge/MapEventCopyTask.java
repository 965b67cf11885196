package ad.bridge;

import app.net.AnalyticsLogger;
import com.appsflyer.b_2;

import java.util.Map;

class MapEventCopyTask implements Runnable {

    private final String eventName;
    private final Map params;

    MapEventCopyTask(String eventName, Map params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        AnalyticsLogger.logEventWithParams(b_2.getContext(), eventName, params);
    }
}
