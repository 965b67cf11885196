package analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

// The trackers' preference keys are encoded strings that the decoder leaves empty, so their times,
// counters, totals and flags fall on one key. This app keeps each value type in its own file, as
// distinct keys would keep them apart; values of one type still share the key.
class TypedPrefsApp extends Application {
    TypedPrefsApp(Context base) {
        attachBaseContext(base);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        Context base = getBaseContext();
        return (SharedPreferences) Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{SharedPreferences.class}, (prefs, get, args) -> {
            if (!get.getName().equals("edit")) {
                return get.invoke(base.getSharedPreferences(name + get.getName().substring(3), mode), args);
            }
            Map<String, SharedPreferences.Editor> editors = new HashMap<>();
            return Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{SharedPreferences.Editor.class}, (editor, put, values) -> {
                if (put.getName().equals("apply") || put.getName().equals("commit")) {
                    for (SharedPreferences.Editor typed : editors.values()) {
                        put.invoke(typed, values);
                    }
                    return put.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
                put.invoke(editors.computeIfAbsent(put.getName().substring(3), type -> base.getSharedPreferences(name + type, mode).edit()), values);
                return editor;
            });
        });
    }
}
