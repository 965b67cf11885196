package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Adjust attribution SDK: records tracked events and whether the app is in front.
// The adid is assigned by Adjust's server: none here until a test sets one.
public class Adjust {
    public static final List<AdjustEvent> events = new ArrayList<>();
    public static boolean resumed;
    public static String adid;

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static String getAdid() {
        return adid;
    }
}
