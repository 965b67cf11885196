/*
 * Singleton counting recordLaunch calls, which AttributionStore makes on each non-empty conversion
 * update; the count gates one Attribution.Zd call.
 */
package analytics.core;

import com.appsflyer.Attribution;

import codec.StringDecoder;

public class LaunchTracker {

    private static final LaunchTracker INSTANCE = new LaunchTracker();

    private LaunchTracker() {

    }

    /**
     * Never reset within the process and not synchronized.
     */
    private long launchCount = 0;

    public static LaunchTracker getInstance() {
        return INSTANCE;
    }

    public void recordLaunch() {
        launchCount++;
        // only reported on the first call
        if (launchCount == 1) {
            Attribution.Zd(StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
