/*
 * Carries the fields of custom kind 35: a charm value for each key, together with a timestamp.
 * IMCustomAttachment.parse builds this class for first 35.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class RoomCharmAttachment extends IMCustomAttachment {
    public RoomCharmAttachment() {
    }

    public RoomCharmAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * parseData uses the field's generic type, so fastjson turns each map value into a
     * RoomCharmInfo, not a plain JSON object. An absent key leaves the map null.
     */
    private java.util.Map<String, com.zalbevia.bean.RoomCharmInfo> latestCharm;
    private long timestamps;

    public java.util.Map<String, com.zalbevia.bean.RoomCharmInfo> getLatestCharm() { return latestCharm; }
    public void setLatestCharm(java.util.Map<String, com.zalbevia.bean.RoomCharmInfo> latestCharm) { this.latestCharm = latestCharm; }
    public long getTimestamps() { return timestamps; }
    public void setTimestamps(long timestamps) { this.timestamps = timestamps; }
}
