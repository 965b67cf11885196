/*
 * Logs an event by name alone through AnalyticsLogger, passing null as the parameter map.
 */
package ad.bridge;

import app.net.AnalyticsLogger;
import com.appsflyer.AppRuntime;

class TrackEventTask implements Runnable {

    private final String eventName;

    TrackEventTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        AnalyticsLogger.logEventWithParams(AppRuntime.getContext(), eventName, null);
    }
}
