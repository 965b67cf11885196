/*
 * Lazily builds one shared Gson instance that names JSON fields by their FieldAlias, and stores a
 * string key set through a().
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;

import app.annotations.FieldAlias;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonProvider {
    private static Gson gson;
    static String key;

    // fields are named by their FieldAlias where one is given
    public static synchronized Gson Gv() {
        // The method is synchronized, so the null check and the creation happen together and only
        // one Gson is ever built.
        if (gson == null) {
            gson = new GsonBuilder().setFieldNamingStrategy(field -> {
                FieldAlias alias = field.getAnnotation(FieldAlias.class);
                // An empty alias falls back to the Java name; for example, a field count with an
                // empty alias is serialized as "count".
                return alias == null || TextUtils.isEmpty(alias.value()) ? field.getName() : alias.value();
            }).create();
        }
        return gson;
    }

    public static void a(Application application, String value) {
        // The application argument is not used; only the value is kept, in a package-visible
        // field.
        key = value;
    }
}
