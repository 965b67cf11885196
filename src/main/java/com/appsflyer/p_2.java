package com.appsflyer;

import android.util.Log;

import app.util.LogUtils;

public class p_2 extends LogUtils {
    public static void I(boolean enabled) {
        setEnabled(enabled);
    }

    public static boolean Ei() {
        return isEnabled();
    }

    public static void e(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, msg);
        }
    }
}
