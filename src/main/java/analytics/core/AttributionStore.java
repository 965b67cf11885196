/*
 * Static store for the Application and the latest conversion data; storing non-empty data records
 * a launch through LaunchTracker. The getters return the live collections, not copies.
 */
package analytics.core;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import codec.StringDecoder;

public class AttributionStore {

    private static Application appContext = null;

    private static Map<String, String> conversionData = new HashMap<>();

    private static Set<String> conversionKeys = new HashSet<>();

    public static Application getContext() {
        return appContext;
    }

    public static Set<String> getConversionKeys() {
        return conversionKeys;
    }

    public static Map<String, String> getConversionData() {
        return conversionData;
    }

    public static void init(Application context) {
        appContext = context;
    }

    public static void setConversionData(Map<String, String> conversionData) {
        // A null map is ignored and the old data is kept; an empty map replaces the old data
        // without recording a launch.
        if (conversionData != null) {
            AttributionStore.conversionData = conversionData;
            if (!conversionData.isEmpty()) {
                LaunchTracker.getInstance().recordLaunch();
            }
        }
    }

    public static String stripMarker(String s) {
        // Removes every occurrence of the decoded marker; s must be non-null.
        return s.replace(StringDecoder.decode(new byte[]{}, ""), "");
    }
}
