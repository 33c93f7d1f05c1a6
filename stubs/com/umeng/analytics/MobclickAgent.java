// Stand-in for Umeng analytics: counts events and page time in memory.
package com.umeng.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> events = new ArrayList<>();
    private static final Map<String, Long> resumedAt = new HashMap<>();
    private static final Map<String, Long> timeSpent = new HashMap<>();

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> values) {
        // Only keeps the event in memory; Umeng's agent reports it to its servers.
        events.add(values == null || values.isEmpty() ? eventId : eventId + values);
    }

    public static synchronized void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), System.currentTimeMillis());
    }

    public static synchronized void onPause(Context context) {
        String page = context.getClass().getName();
        Long since = resumedAt.remove(page);
        if (since != null) {
            timeSpent.merge(page, System.currentTimeMillis() - since, Long::sum);
        }
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized long getTimeSpent(String page) {
        return timeSpent.getOrDefault(page, 0L);
    }
}
