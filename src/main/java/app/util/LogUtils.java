/*
 * Gate for android.util.Log: messages are written only after setEnabled(true), and the flag starts
 * out false.
 */
package app.util;

import android.util.Log;

public class LogUtils {
    /**
     * Static, so one setting applies to every caller in the process.
     */
    private static boolean enabled;

    public LogUtils() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean debug) {
        enabled = debug;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }

    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }

    }
}
