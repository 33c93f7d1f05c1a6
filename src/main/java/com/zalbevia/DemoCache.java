package com.zalbevia;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftListInfo;

import java.util.ArrayList;
import java.util.List;

/** App-wide values kept in memory: the IM notification settings and the last gift list. */
public final class DemoCache {
    private static StatusBarNotificationConfig notificationConfig;
    private static volatile GiftListInfo giftList;

    private DemoCache() {
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void saveGiftList(List<GiftInfo> gifts) {
        giftList = new GiftListInfo(gifts == null ? new ArrayList<>() : new ArrayList<>(gifts));
    }

    /** The last gift list fetched, or null before the first. */
    public static GiftListInfo readGiftList() {
        return giftList;
    }
}
