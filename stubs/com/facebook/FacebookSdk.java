package com.facebook;

// Stand-in for the Facebook SDK's settings: debug mode and logging behaviours.
public class FacebookSdk {
    public static boolean debug;

    public static void ya(boolean enabled) {
        debug = enabled;
    }

    public static void a(LoggingBehavior behavior) {
    }
}
