/*
 * Looks the channel up through the package manager on every call and stores nothing; a missing
 * package also falls back to the default.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel named in the manifest's "CHANNEL" meta-data, else "official".
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The raw meta-data value is read, so a numeric channel in the manifest comes back
                // as text through toString, and an empty value falls back to the default.
                Object v = info.metaData.get("CHANNEL");
                if (v != null && !v.toString().isEmpty()) {
                    return v.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // falls through to the default
        }
        return "official";
    }
}
