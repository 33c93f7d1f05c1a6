// Stand-in for the AppsFlyer SDK: keeps tracked events in memory; with no attribution server here, every install is organic.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    /** One tracked event. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final List<Event> events = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener listener;
    private Context context;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    /** Starts a session and reports the attribution: organic, first launch or not as kept in preferences. */
    public void startTracking(Application application) {
        if (devKey == null) {
            return;
        }
        started = true;
        Context c = context != null ? context : application;
        SharedPreferences prefs = c.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        boolean first = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
        // The listener is called synchronously inside startTracking here; the SDK delivers
        // conversion data later, after its server replies.
        if (listener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            data.put("is_first_launch", first);
            listener.onConversionDataSuccess(data);
        }
    }

    /**
     * The context argument is ignored here.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        synchronized (events) {
            events.add(new Event(eventName, eventValues == null ? new HashMap<>() : new HashMap<>(eventValues)));
        }
    }

    public boolean isStarted() {
        return started;
    }

}
