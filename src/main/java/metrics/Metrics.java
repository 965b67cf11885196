/*
 * Returns the Analytics singleton under another class name.
 */
package metrics;

import analytics.Analytics;

public class Metrics {

    public static Analytics getInstance() {
        return Analytics.getInstance();
    }
}
