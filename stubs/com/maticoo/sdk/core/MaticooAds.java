// Stand-in for Maticoo's MaticooAds (the SDK is not served here): init succeeds on the main looper. A test sets
// failNextInit, failNextLoad or failNextShow to make the next init, interact-ad load or full-screen open fail.
package com.maticoo.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.utils.error.InternalError;

public class MaticooAds {
    public static boolean failNextInit;
    public static boolean failNextLoad;
    public static boolean failNextShow;

    public static void init(InitConfiguration configuration, InitCallback callback) {
        final boolean fail = failNextInit;
        failNextInit = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                callback.onError(new InternalError(-1, "Init failed"));
            } else {
                callback.onSuccess();
            }
        });
    }
}
