/*
 * Forwards enabling and querying of the log flag to the inherited LogUtils state, and writes error
 * logs only while that flag is on.
 */
package com.appsflyer;

import android.util.Log;

import app.util.LogUtils;

public class AppLog extends LogUtils {
    public static void setLogEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public static boolean isLogEnabled() {
        return isEnabled();
    }

    public static void e(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, msg);
        }
    }
}
