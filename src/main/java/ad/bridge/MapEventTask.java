package ad.bridge;

import app.util.SystemReporter;
import com.appsflyer.b_2;

import java.util.Map;

class MapEventTask implements Runnable {

    private final String eventName;
    private final Map params;

    MapEventTask(String eventName, Map params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        SystemReporter.trackEventWithParams(b_2.getContext(), eventName, params);
    }
}
