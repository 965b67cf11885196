/*
 * Logs a named event with a map of parameters through AnalyticsLogger, using the application
 * context from AppRuntime when it runs.
 */
package ad.bridge;

import app.net.AnalyticsLogger;
import com.appsflyer.AppRuntime;

import java.util.Map;

class MapEventTask implements Runnable {

    private final String eventName;
    /**
     * Kept as given, so changes made to the map before run executes show up in the logged event.
     */
    private final Map params;

    MapEventTask(String eventName, Map params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        AnalyticsLogger.logEventWithParams(AppRuntime.getContext(), eventName, params);
    }
}
