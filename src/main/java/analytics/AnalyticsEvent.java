/*
 * A plain holder of two public mutable string fields, with no methods or checks.
 */
package analytics;

public class AnalyticsEvent {
    public String accountId;
    public String sku;
}
