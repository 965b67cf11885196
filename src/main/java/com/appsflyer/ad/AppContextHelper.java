/*
 * Static facade that forwards to AppRuntime to get the current activity, foreground state,
 * application, shared Handler and event logger. It also checks the debuggable flag directly.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.AppRuntime;
import com.facebook.appevents.p_2;

@SuppressWarnings("UnusedDeclaration")
public class AppContextHelper {
    public static Activity getCurrentActivity() {
        return AppRuntime.getActivity();
    }

    public static boolean isForeground() {
        return AppRuntime.Fi();
    }

    public static boolean isDebuggable(Context context) {
        // A non-zero result after masking the manifest flags means the debuggable bit is set. Only
        // the passed context's ApplicationInfo is read.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static Application getContext() {
        return AppRuntime.getContext();
    }

    public static Handler getHandler() {
        return AppRuntime.getHandler();
    }

    public static p_2 getAppEventsLogger() {
        return AppRuntime.getAppEventsLogger();
    }
}
