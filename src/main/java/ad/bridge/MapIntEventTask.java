/*
 * Logs a named event with a parameter map and an extra integer value through AnalyticsLogger when
 * run.
 */
package ad.bridge;

import app.net.AnalyticsLogger;
import com.appsflyer.AppRuntime;

import java.util.Map;

class MapIntEventTask implements Runnable {

    private final String eventName;
    private final Map params;
    /**
     * Passed unchanged as the value argument of logEventWithValue.
     */
    private final int intParam;

    MapIntEventTask(String eventName, Map params, int intParam) {
        this.eventName = eventName;
        this.params = params;
        this.intParam = intParam;
    }

    @Override
    public void run() {
        AnalyticsLogger.logEventWithValue(AppRuntime.getContext(), eventName, params, intParam);
    }
}
