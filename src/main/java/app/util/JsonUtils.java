/*
 * Null-tolerant getters for org.json objects: each returns the stored value when the key is
 * present and can be converted, and otherwise the caller's default. Conversion follows org.json
 * coercion, so a numeric string such as "42" satisfies getInt.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static boolean optBoolean(JSONObject jsonObject, String key, boolean def) {
        // A null jsonObject makes has throw; that exception is swallowed, so def is returned
        // instead of a crash.
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getBoolean(key);
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static double getDouble(JSONObject jsonObject, String key, double def) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getDouble(key);
            }
        } catch (Exception e) {
        }
        return def;
    }

    /**
     * A key that is present but holds a value that cannot be converted, such as "abc", also yields
     * def.
     */
    public static int getInt(JSONObject jsonObject, String key, int def) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getInt(key);
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String key, JSONArray def) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getJSONArray(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String key, JSONObject def) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getJSONObject(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static long getLong(JSONObject jsonObject, String key, long def) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getLong(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    /**
     * getString turns non-string values into text, so a stored number 5 comes back as "5".
     */
    public static String getString(JSONObject jsonObject, String key, String def) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            }
        } catch (Exception e) {
        }

        return def;
    }
}
