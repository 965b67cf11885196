/*
 * Each switch is a public static boolean that starts true and is read through its own accessor, so
 * any code may turn a feature off before the accessor is checked. ns() and ca() read values from
 * ConfigManager, and ws() passes on a root check.
 */
package com.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import app.util.ConnectivityGate;
import config.ConfigManager;

// The app's feature switches: the optional parts it starts, and its integrity check.
public class a_2 {
    public static boolean netOpt = true;
    public static boolean iconAds = true;
    public static boolean remoteBackend = true;
    public static boolean cachedConfig = true;
    public static boolean adRevenueEvents = true;
    public static boolean revenueTiers = true;
    public static boolean goldSource = true;

    public static boolean ss() {
        return netOpt;
    }

    public static boolean ys() {
        return iconAds;
    }

    public static boolean rs() {
        return remoteBackend;
    }

    public static boolean us() {
        return cachedConfig;
    }

    public static boolean vs() {
        return adRevenueEvents;
    }

    public static boolean ps() {
        return revenueTiers;
    }

    public static boolean qs() {
        return goldSource;
    }

    public static String ns() {
        return ConfigManager.getInstance().getPrimaryKey();
    }

    public static boolean ws() {
        return ConnectivityGate.isRooted();
    }

    public static boolean ca(Context context) {
        String identifier = ConfigManager.getInstance().getIdentifier();
        // An empty or missing identifier counts as a match; only a non-empty identifier that
        // differs from the package name makes this return true.
        return !TextUtils.isEmpty(identifier) && !identifier.equals(context.getPackageName());
    }
}
