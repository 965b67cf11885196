// Stand-in for the AdFly SDK's entry point (the SDK is not served here): initialize reports the SDK ready on the main
// looper. A test sets failNextLoad or failNextShow to make the next rewarded-video or interactive load, or the next
// rewarded-video show, fail.
package com.adfly.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdFlySdk {
    public static boolean failNextLoad;
    public static boolean failNextShow;

    private static boolean initialized;

    public static void initialize(Context context, String appKey, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onInitializationFinished();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
