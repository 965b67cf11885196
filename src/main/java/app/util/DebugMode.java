/*
 * Static lookups of app and platform facts: the APK's ZIP comment, package info, version code and
 * name, the debuggable flag, the OS release and the default language. getPackageNameSafe can put
 * an identifier from ConfigManager in place of the real package name, and getDefaultTarget and
 * getStorePackage both return its result.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import config.ConfigManager;

import codec.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

public class DebugMode {
    /**
     * Opens the installed APK as a ZIP archive and returns the archive comment; before KitKat, or
     * on an IOException, the decoded default is kept.
     */
    public static String getApkComment(Context context) {
        String result = StringDecoder.decode(new byte[]{}, "");
        File file = new File(context.getPackageCodePath());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ZipFile zipfile = new ZipFile(file);
                result = zipfile.getComment();
                zipfile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getKey(Application application) {
        return getApkComment(application);
    }

    public static String getSignature(Application application) {
        return ConnectivityGate.getSignatureHash();
    }

    /**
     * Returns null when the package manager cannot find the package.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * When com.appsflyer.a_2.ca returns true for the context, ConfigManager's identifier is
     * returned instead of the real package name.
     */
    public static String getPackageNameSafe(Context context) {
        if (com.appsflyer.a_2.ca(context)) {
            return ConfigManager.getInstance().getIdentifier();
        }
        return context.getPackageName();
    }

    public static String getDefaultTarget(Context context) {
        return getPackageNameSafe(context);
    }

    public static String getStorePackage(Context context) {
        return getPackageNameSafe(context);
    }

    /**
     * From Android P on, the long version code passes through a string into Integer.parseInt, so a
     * value above Integer.MAX_VALUE throws NumberFormatException.
     */
    public static int getVersionCode(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode())) : Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * True when the FLAG_DEBUGGABLE bit is set in the application flags.
     */
    public static boolean isDebuggable(Context context) {
        int BUILD_TYPE = context.getApplicationInfo().flags;
        return 0 != (BUILD_TYPE & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage3() {
        return Locale.getDefault().getLanguage();
    }
}
