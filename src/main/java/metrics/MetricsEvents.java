/*
 * Gives AnalyticsEvents another type name without adding any members.
 */
package metrics;

import analytics.AnalyticsEvents;

public interface MetricsEvents extends AnalyticsEvents {
}
