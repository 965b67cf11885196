package app.report;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Proxy;

// The report pipeline's preference keys and the connectivity service's name are encoded strings that
// the decoder leaves empty. The app handed to EventTracker.init keeps one value a type under each key
// (numbers in a second file), as the distinct keys would, and answers the empty service name with the
// connectivity manager.
class BlankKeysApp extends Application {
    BlankKeysApp(Context base) {
        attachBaseContext(base);
    }

    @Override
    public Object getSystemService(String name) {
        return super.getSystemService(name.isEmpty() ? CONNECTIVITY_SERVICE : name);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        SharedPreferences strings = getBaseContext().getSharedPreferences(name, mode);
        SharedPreferences numbers = getBaseContext().getSharedPreferences(name + ".numbers", mode);
        return (SharedPreferences) Proxy.newProxyInstance(BlankKeysApp.class.getClassLoader(), new Class<?>[]{SharedPreferences.class}, (proxy, method, args) -> {
            if (method.getName().equals("edit")) {
                SharedPreferences.Editor s = strings.edit(), n = numbers.edit();
                return Proxy.newProxyInstance(BlankKeysApp.class.getClassLoader(), new Class<?>[]{SharedPreferences.Editor.class}, (editor, m, a) -> {
                    if (m.getName().equals("apply") || m.getName().equals("commit")) {
                        m.invoke(n, a);
                        return m.invoke(s, a);
                    }
                    m.invoke(m.getName().equals("putLong") ? n : s, a);
                    return editor;
                });
            }
            return method.invoke(method.getName().equals("getLong") ? numbers : strings, args);
        });
    }
}
