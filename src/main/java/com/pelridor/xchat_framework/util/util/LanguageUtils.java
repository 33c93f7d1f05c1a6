/*
 * Stores a language and country code pair in a private preferences file and turns it back into a
 * Locale, which falls back to the device default when no language is stored. A context gets that
 * locale in one of two ways: wrap (and its two aliases) returns a new context built from it, or
 * changeLanguage saves the pair, sets the JVM default, updates resources and can relaunch an
 * activity. Preference lookups try a passed context first, then the stored application context,
 * then BasicConfig's.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Locale;

/**
 * The app's own language: chosen in the profile, kept in preferences, applied to every context
 * the app wraps; the device language until one is chosen.
 */
public final class LanguageUtils {

    private static final String PREFS = "language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    /**
     * Set by init, or by the first wrap call when init has not run; lets getCurrentLocale read
     * preferences without being given a context.
     */
    private static Context appContext;

    private LanguageUtils() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        // When all three are null this returns null, and callers treat that as no language chosen.
        Context c = context != null ? context : appContext != null ? appContext : BasicConfig.INSTANCE.getAppContext();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The chosen locale, or the device's. */
    public static Locale getCurrentLocale() {
        SharedPreferences p = prefs(null);
        String language = p == null ? null : p.getString(KEY_LANGUAGE, null);
        // An empty stored language also counts as no choice, so saving "" through changeLanguage
        // returns to the device locale.
        if (language == null || language.isEmpty()) {
            return Locale.getDefault();
        }
        String country = p.getString(KEY_COUNTRY, "");
        // A country equal to the language is dropped: "ar","AR" gives Locale("ar",""), while
        // "en","US" gives en_US.
        return new Locale(language, country.equalsIgnoreCase(language) ? "" : country);
    }

    /** The language code in use, e.g. "en" or "ar" (the same String object for the same code). */
    public static String getLanguage() {
        // Interning returns the canonical String, so callers may compare codes with ==.
        return getCurrentLocale().getLanguage().intern();
    }

    public static String getCurrentLanguage() {
        return getLanguage();
    }

    /** Keeps the choice, applies it to the app and restarts the app at the given activity. */
    public static void changeLanguage(String language, String country, Context context, Class<?> restartActivity) {
        SharedPreferences p = prefs(context);
        if (p != null) {
            // apply writes to disk later but updates the in-memory values at once, so
            // getCurrentLocale on the next line already sees the new pair.
            p.edit().putString(KEY_LANGUAGE, language).putString(KEY_COUNTRY, country == null ? "" : country).apply();
        }
        Locale locale = getCurrentLocale();
        Locale.setDefault(locale);
        if (context != null) {
            // Both are updated because an activity's Resources object is separate from the
            // application's.
            apply(context.getApplicationContext().getResources(), locale);
            apply(context.getResources(), locale);
            if (restartActivity != null) {
                Intent intent = new Intent(context, restartActivity);
                // CLEAR_TASK ends the current task so every screen is rebuilt under the new
                // locale; NEW_TASK is required alongside it and also lets a non-activity context
                // start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        // Works on a copy so the live configuration is not changed before updateConfiguration
        // applies it.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** A context whose resources use the chosen language. */
    public static Context wrap(Context base) {
        if (base == null) {
            return null;
        }
        if (appContext == null && base.getApplicationContext() != null) {
            appContext = base.getApplicationContext();
        }
        // Reads the base context's own preferences, so the check works even before appContext is
        // set.
        SharedPreferences p = base.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String language = p.getString(KEY_LANGUAGE, null);
        if (language == null || language.isEmpty()) {
            // With no choice the base context is returned unchanged and the device language
            // applies.
            return base;
        }
        Locale locale = getCurrentLocale();
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        // Returns a new context; base's own resources keep their configuration.
        return base.createConfigurationContext(config);
    }

    public static Context wrapContext(Context base) {
        return wrap(base);
    }

    public static Context updateLocale(Context base) {
        return wrap(base);
    }
}
