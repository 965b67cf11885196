package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

// Stand-in for Alibaba's UTDID: one random device id, kept in the app's preferences.
public class UTDevice {
    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = prefs.getString("utdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
