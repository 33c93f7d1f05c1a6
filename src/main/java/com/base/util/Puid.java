// One id for this install, made once and kept in the app's preferences.
package com.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Puid {
    private Puid() {
    }

    public static synchronized String getPuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("puid", Context.MODE_PRIVATE);
        String puid = prefs.getString("puid", null);
        if (puid == null) {
            puid = UUID.randomUUID().toString();
            prefs.edit().putString("puid", puid).apply();
        }
        return puid;
    }
}
