/*
 * Declares the string event names for launch and activity resume and pause as interface constants.
 */
package analytics;

public interface AnalyticsEvents {
    String EVENT_LAUNCH_REPORT = "launch_report";
    String EVENT_ACTIVITY_RESUMED = "activity_resumed";
    String EVENT_ACTIVITY_PAUSED = "activity_paused";
}
