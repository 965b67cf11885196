/*
 * Logs a named event with a single string value through AnalyticsLogger, using the AppRuntime
 * context.
 */
package ad.bridge;

import app.net.AnalyticsLogger;
import com.appsflyer.AppRuntime;

class SendEventTask implements Runnable {

    private final String eventName;
    private final String value;

    SendEventTask(String eventName, String value) {
        this.eventName = eventName;
        this.value = value;
    }

    @Override
    public void run() {
        AnalyticsLogger.logEvent(AppRuntime.getContext(), eventName, value);
    }
}
