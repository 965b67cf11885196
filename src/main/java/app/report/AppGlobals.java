/*
 * Holds the process-wide application Context that init stores (null until init runs) and a Handler
 * on the main looper, created once at class load.
 */
package app.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppGlobals {
    private static Context appContext;
    private static final Handler HANDLER;
    public static Context getContext() {
        return appContext;
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    static {
        HANDLER = new Handler(Looper.getMainLooper());
    }
}
