package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.b_2;
import com.facebook.appevents.p_2;

@SuppressWarnings("UnusedDeclaration")
public class AppContextHelper {
    public static Activity getCurrentActivity() {
        return b_2.Cs();
    }

    public static boolean isForeground() {
        return b_2.Fi();
    }

    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static Application getContext() {
        return b_2.getContext();
    }

    public static Handler getHandler() {
        return b_2.getHandler();
    }

    public static p_2 getAppEventsLogger() {
        return b_2.zs();
    }
}
