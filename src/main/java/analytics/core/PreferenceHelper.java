/*
 * Static helpers for typed SharedPreferences reads and writes, and for JSON puts that swallow
 * errors. When the context is null, every getter returns its default and every putter does
 * nothing. Otherwise all of them use one cached preferences file, and writes use commit, which
 * blocks until the value is on disk. The JSON helpers print any exception and leave that key as it
 * was.
 */
package analytics.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import codec.StringDecoder;

@SuppressLint("ApplySharedPref")
public class PreferenceHelper {
  private static SharedPreferences sharedPreferences;

  public static boolean isDebuggable(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Masking isolates the single debuggable flag bit from the manifest flags.
        return (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
  }
  public static int getInt2(Context context, String key, int defaultValue) {
    if (context == null) {
      return defaultValue;
    }
    return getSharedPreferences(context).getInt(key, defaultValue);
  }
  public static void putInt2(Context context, String key, int val) {
    if (context == null) {
      return;
    }
    getSharedPreferences(context).edit().putInt(key, val).commit();
  }

  public static Boolean getBoolean2(Context context, String key, Boolean defaultValue) {
    if (context == null) {
      return defaultValue;
    }
    // defaultValue is unboxed for getBoolean, so it must be non-null whenever context is non-null.
    return getSharedPreferences(context).getBoolean(key, defaultValue);
  }
  public static void putBoolean2(Context context, String key, boolean val) {
    if (context == null) {
      return;
    }
    getSharedPreferences(context).edit().putBoolean(key, val).commit();
  }

  public static long getLong2(Context context, String key, long defaultValue) {
    if (context == null) {
      return defaultValue;
    }
    return getSharedPreferences(context).getLong(key, defaultValue);
  }
  public static void putLong2(Context context, String key, long val) {
    if (context == null) {
      return;
    }
    getSharedPreferences(context).edit().putLong(key, val).commit();
  }

  public static float getFloat2(Context context, String key, float defaultValue) {
    if (context == null) {
      return defaultValue;
    }
    return getSharedPreferences(context).getFloat(key, defaultValue);
  }
  public static void putFloat2(Context context, String key, float val) {
    if (context == null) {
      return;
    }
    getSharedPreferences(context).edit().putFloat(key, val).commit();
  }

  public static String getString2(Context context, String key, String defaultValue) {
    if (context == null) {
      return defaultValue;
    }
    return getSharedPreferences(context).getString(key, defaultValue);
  }

  public static void putString2(Context context, String key, String val) {
    if (context == null) {
      return;
    }
    getSharedPreferences(context).edit().putString(key, val).commit();
  }

  /**
   * The first caller's context fixes the file, and later calls get the cached instance whatever
   * context they pass. synchronized keeps two first calls from each opening the file.
   */
  private static synchronized SharedPreferences getSharedPreferences(Context context) {
    if (sharedPreferences == null) {
      // The file name is the package name followed by a suffix from StringDecoder.decode.
      sharedPreferences =
          context.getSharedPreferences(context.getPackageName() + StringDecoder.decode(new byte[]{}, ""),
              Context.MODE_PRIVATE);
    }
    return sharedPreferences;
  }

  public static void putJsonString(final JSONObject json, final String key, final String value) {
    try {
      // put with a String replaces any existing entry, and a null value removes the key instead.
      json.put(key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void putJsonInt(final JSONObject json, final String key, final int value) {
    try {
      json.put(key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void putJsonDouble(final JSONObject json, final String key, final double value) {
    try {
      // put(String, double) throws JSONException for NaN or infinite values, which is caught and
      // printed here.
      json.put(key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void putJsonLong(final JSONObject json, final String key, final long value) {
    try {
      json.put(key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void putJsonBoolean(final JSONObject json, final String key, final boolean value) {
    try {
      json.put(key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void putJsonValue(final JSONObject json, final String key, final Object value) {
    try {
      // NaN doubles are skipped instead of being written
      if (value instanceof Double && ((Double) value).isNaN()) {
        return;
      }
      // Infinite Doubles are not filtered, so they reach put, and its failure is printed by the
      // catch.
      json.put(key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
