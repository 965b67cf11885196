package analytics;

import app.report.EventTracker;

/**
 * LauncherFacade's app events: each goes to the report pipeline as a name and a value.
 */
public class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void track(String event, Object value) {
        EventTracker.logEventTracked(event, value == null ? "" : String.valueOf(value), false);
    }
}
