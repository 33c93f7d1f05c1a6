package com.pelridor.xchat_framework.http.params;

import android.content.Context;
import android.os.Build;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The parameters every request carries (OS, OS version, app version, channel, language), in a
 * new mutable map each call. The user's uid and ticket are not among them: callers add those.
 */
public final class CommonParams {

    private CommonParams() {
    }

    public static Map<String, String> getDefaultParams() {
        return addCommonParams(new LinkedHashMap<>());
    }

    /** Adds the common parameters to the given map (keeping values it already has) and returns it. */
    public static Map<String, String> addCommonParams(Map<String, String> params) {
        Map<String, String> map = params == null ? new LinkedHashMap<>() : params;
        putIfAbsent(map, "os", "android");
        putIfAbsent(map, "osVersion", Build.VERSION.RELEASE);
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context != null) {
            putIfAbsent(map, "appVersion", BasicConfig.getLocalVersionName(context));
        }
        putIfAbsent(map, "channel", BasicConfig.INSTANCE.getChannel());
        putIfAbsent(map, "lang", Locale.getDefault().getLanguage());
        return map;
    }

    private static void putIfAbsent(Map<String, String> map, String key, String value) {
        if (value != null && !map.containsKey(key)) {
            map.put(key, value);
        }
    }

    // The names the callers use for the same fresh map.

    public static Map<String, String> getParams() {
        return getDefaultParams();
    }

    public static Map<String, String> getParams(Context context) {
        return getDefaultParams();
    }

    public static Map<String, String> buildParams() {
        return getDefaultParams();
    }

    public static Map<String, String> buildDefaultParams() {
        return getDefaultParams();
    }

    public static Map<String, String> create() {
        return getDefaultParams();
    }

    public static Map<String, String> createParams() {
        return getDefaultParams();
    }

    public static Map<String, String> getCommonParams() {
        return getDefaultParams();
    }

    public static Map<String, String> params() {
        return getDefaultParams();
    }
}
