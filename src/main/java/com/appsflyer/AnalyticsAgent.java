/*
 * Static methods only, with no state: the short-named overloads a, o, p and c either log under one
 * tag or build a Bundle and send it with FirebaseAnalytics.logEvent. The a overloads differ by
 * argument types: a Throwable is logged as an error with its stack trace, while a map becomes
 * event parameters.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

// Analytics: events go to Firebase Analytics as a name with its parameters; info, warnings and errors to the log.
public class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";

    public static void a(Context context, Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void o(Context context, String info) {
        Log.i(TAG, info);
    }

    public static void p(Context context, String warning) {
        Log.w(TAG, warning);
    }

    public static void c(Context context, String event, String label) {
        Bundle params = new Bundle();
        // The label travels as a single string parameter named label.
        params.putString("label", label);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    public static void a(Context context, String event, Map<String, String> map) {
        FirebaseAnalytics.getInstance(context).logEvent(event, toBundle(map));
    }

    public static void a(Context context, String event, Map<String, String> map, int value) {
        Bundle params = toBundle(map);
        // The int is put in after the map is copied, so a map entry named value is replaced by the
        // number.
        params.putInt("value", value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    /**
     * Resume and pause have empty bodies; calling them has no effect.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    private static Bundle toBundle(Map<String, String> map) {
        Bundle params = new Bundle();
        // A null map gives an empty Bundle, so the event is still logged, without parameters.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }
}
