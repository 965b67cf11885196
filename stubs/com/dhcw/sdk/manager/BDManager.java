// Stand-in for the DHCW (BDAdvance) SDK's BDManager (the SDK is not served here): init succeeds on the main looper
// and keeps the bound user id. A test sets failNextLoad to make the next load of any DHCW stand-in fail. The SDK's
// spellings getStance and issInit are kept.
package com.dhcw.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dhcw.sdk.BDInitListener;

public class BDManager {
    public static boolean failNextLoad;

    private static final BDManager instance = new BDManager();
    private boolean initialized;
    private String userId;

    public static BDManager getStance() {
        return instance;
    }

    public void init(Context context, String appId, BDInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onSuccess();
        });
    }

    public boolean issInit() {
        return initialized;
    }

    public void bindUserData(Context context, String appId, String userId) {
        this.userId = userId;
    }
}
