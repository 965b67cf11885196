// Stand-in for the DHCW (BDAdvance) SDK's BDManager (the SDK is not served here): init succeeds on the main looper
// and keeps the bound user id. A test sets failNextInit, failNextLoad or failNextShow to make the next init, load
// or show of any DHCW stand-in fail. The SDK's spellings getStance and issInit are kept.
package com.dhcw.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dhcw.sdk.BDInitListener;

public class BDManager {
    public static boolean failNextInit;
    public static boolean failNextLoad;
    public static boolean failNextShow;

    private static final BDManager instance = new BDManager();
    private boolean initialized;
    private String userId;

    public static BDManager getStance() {
        return instance;
    }

    public void init(Context context, String appId, BDInitListener listener) {
        final boolean fail = failNextInit;
        failNextInit = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = !fail;
            if (fail) {
                listener.onError(-1, "Init failed for " + appId);
            } else {
                listener.onSuccess();
            }
        });
    }

    public boolean issInit() {
        return initialized;
    }

    public void bindUserData(Context context, String appId, String userId) {
        this.userId = userId;
    }
}
