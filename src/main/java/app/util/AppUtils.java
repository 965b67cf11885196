/*
 * Static helpers for the app: typed reads and writes of one SharedPreferences file, process and
 * package checks, JSON-to-map conversion and network type. They also open store pages or URLs,
 * sample at random, and read and write whole text files. Each preference getter returns its
 * default when the key holds another type. Each preference write uses apply, which returns before
 * the value reaches disk. The file helpers swallow their errors, and the reader returns an empty
 * string.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class AppUtils {
    private static final Random random = new Random();

    private static SharedPreferences prefs(Context context) {
        // Every preference helper uses this one private file named after the package, so all keys
        // share one namespace and a key reused with another type makes the getters fall back.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        try {
            return prefs(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // another type is kept under this key
        }
    }

    public static void putStringPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        try {
            return prefs(context).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // another type is kept under this key
        }
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        try {
            return prefs(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // another type is kept under this key
        }
    }

    public static void putIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        try {
            return prefs(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // another type is kept under this key
        }
    }

    public static void putLongPref(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getFloatPref(Context context, String key, float defaultValue) {
        try {
            return prefs(context).getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // another type is kept under this key
        }
    }

    public static void putFloatPref(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    /**
     * The current process is found by pid in the running list and counts as main only when its
     * name equals the package name; if the service or the list is missing, or the pid is not
     * listed, the answer is true.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only NameNotFoundException counts as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Values are read with optString, so numbers and nested arrays come back as text:
     * {"a":1,"b":[2]} gives a to "1" and b to "[2]". A body that fails to parse returns null, not
     * an empty map.
     */
    public static Map<String, String> jsonToMap(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static String normalizeSpaces(String text) {
        // Null becomes an empty string; otherwise the ends are trimmed and each run of whitespace
        // becomes one space, so "  a \t b  " becomes "a b".
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // An empty string stands for no connectivity service or no active network; otherwise the
        // platform's type name, such as WIFI or MOBILE.
        return info == null ? "" : info.getTypeName();
    }

    // a package name opens its store page, in the channel's store app where that is installed; a URL opens as it is
    public static void openStoreIntent(Activity activity, String target, String channel) {
        Uri uri = target.contains("://") ? Uri.parse(target) : Uri.parse("market://details?id=" + target);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent is pinned to the channel app only when that package is installed; otherwise
        // the system chooses the handler.
        if (!TextUtils.isEmpty(channel) && isAppInstalled(activity, channel)) {
            intent.setPackage(channel);
        }
        // With no app able to handle the intent, startActivity throws ActivityNotFoundException to
        // the caller.
        activity.startActivity(intent);
    }

    public static void openStoreOrUrl(Activity activity, String storeApp, String url) {
        try {
            // The null channel leaves the handler to the system; only when none exists does the
            // fallback URL open, and an empty URL means nothing opens.
            openStoreIntent(activity, storeApp, null);
        } catch (ActivityNotFoundException e) {
            if (!TextUtils.isEmpty(url)) {
                openUrl(activity, url);
            }
        }
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean shouldSample(float percent) {
        // nextFloat lies in [0, 1), so percent 0 never samples, 100 always does, and 25 samples
        // about a quarter of calls.
        return random.nextFloat() * 100 < percent;
    }

    private static File file(Context context, String name, boolean internal) {
        // internal picks the app's files directory; otherwise the cache directory, which the
        // system may clear when space runs low.
        return new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
    }

    public static String readFileContent(Context context, String name, boolean internal) {
        try (FileInputStream in = new FileInputStream(file(context, name, internal))) {
            // available() sizes the buffer from the bytes readable without blocking, and one read
            // fills it; a read of -1 on an empty file is clamped to 0, giving an empty string.
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            return new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeFileContent(Context context, String name, String content, boolean internal) {
        // FileOutputStream truncates an existing file, so each call replaces the whole content; a
        // null content throws inside the try and is only printed.
        try (FileOutputStream out = new FileOutputStream(file(context, name, internal))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String loadString(Context context, String name, boolean internal) {
        return readFileContent(context, name, internal);
    }

    public static void saveString(Context context, String name, String content, boolean internal) {
        writeFileContent(context, name, content, internal);
    }
}
