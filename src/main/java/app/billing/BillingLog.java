/*
 * Wraps android.util.Log at debug, error and verbose levels behind one static flag that
 * BillingFacade.init sets from the activity's debuggable state.
 */
package app.billing;

import android.util.Log;

/**
 * Logging that is only emitted while the debug flag is set.
 */
class BillingLog {

    /**
     * Starts true, so every message is written until setDebug runs.
     */
    private static boolean DEBUG = true;

    public static void debug(String tag, String s) {
        if (!DEBUG) {
            return;
        }
        Log.d(tag, s);
    }

    public static void error(String tag, String s) {
        if (!DEBUG) {
            return;
        }
        Log.e(tag, s);
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void verbose(String tag, String s) {
        if (!DEBUG) {
            return;
        }
        Log.v(tag, s);
    }
}
