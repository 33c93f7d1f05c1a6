// Stand-in for the NetEase IM SDK: how incoming messages are shown in the status bar.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public String notificationSound;
    public boolean ring = true;
    public boolean vibrate = true;
    public int notificationSmallIconId;
}
