/*
 * Holds process-wide static state: the application, a main-thread handler, the current activity,
 * an app-events logger and the launch timestamp. Both d() and init() store the application, but
 * only d() creates the handler and records the launch time. Until d() has run, getHandler()
 * returns null and getTimeSinceLaunch() measures from a launch time of zero, which gives the time
 * since boot.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.appevents.p_2;

public class AppRuntime {
    public static boolean TU;
    private static Application application;
    private static Handler handler;
    private static Activity activity;
    private static p_2 logger;
    private static long launchTime;

    public static void d(Application app) {
        application = app;
        handler = new Handler(Looper.getMainLooper());
        launchTime = SystemClock.elapsedRealtime();
    }

    public static void init(Application app) {
        application = app;
        logger = new p_2(app);
    }

    public static Application getContext() {
        return application;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static boolean Fi() {
        return TU;
    }

    public static boolean isDebuggable() {
        // Reads FLAG_DEBUGGABLE from the application's flags, and returns false before any
        // application has been stored.
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static long getTimeSinceLaunch() {
        return SystemClock.elapsedRealtime() - launchTime;
    }

    public static p_2 getAppEventsLogger() {
        return logger;
    }
}
