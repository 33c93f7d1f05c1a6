/*
 * Sends Umeng analytics events through MobclickAgent, with each event's name taken from
 * EventNames. A lazily created singleton packs the caller's values into a string map and passes it
 * with the Context.
 */
package com.pelridor.xchat_framework.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Analytics {
    private static volatile Analytics instance;

    private Analytics() {
    }

    /**
     * Uses double-checked locking on the volatile field, so concurrent first calls still create
     * only one instance.
     */
    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public void trackBannerClick(Context context, int bannerId, int position) {
        HashMap<String, String> map = new HashMap<>();
        // Ints are joined to an empty string because the event map holds only strings.
        map.put("bannerId", "" + bannerId);
        map.put("positionId", "" + position);
        MobclickAgent.onEvent(context, EventNames.getHomeBannerEvent(), map);
    }

    public void trackShare(Context context, String shareChannel, String shareUid, String roomUid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("shareChannel", shareChannel);
        hashMap.put("shareUid", shareUid);
        hashMap.put("roomUid", roomUid);
        // Sends the share fields under the event name from getUserInfoCommitEvent.
        MobclickAgent.onEvent(context, EventNames.getUserInfoCommitEvent(), hashMap);
    }

}
