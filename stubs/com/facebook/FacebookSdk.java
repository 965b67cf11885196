package com.facebook;

import java.util.HashSet;
import java.util.Set;

// Stand-in for the Facebook SDK's settings: debug mode and logging behaviours.
public class FacebookSdk {
    public static boolean debug;
    public static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    public static void ya(boolean enabled) {
        debug = enabled;
    }

    public static void a(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
