package com.zalbevia.bean;

import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * What a seat view shows of its occupant's animated headwear: whose it is, its URL, how far its
 * loading got (vggstate) and the loaded animation, so that it is loaded once per occupant.
 */
public class RoomMicRecord {
    private String uid;
    private String vggUrl;
    /** 0: nothing loaded, 1: loading, 2: loaded, 3: failed. */
    private int vggstate;
    private SVGAVideoEntity videoEntity;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getVggUrl() { return vggUrl; }
    public void setVggUrl(String vggUrl) { this.vggUrl = vggUrl; }
    public int getVggstate() { return vggstate; }
    public void setVggstate(int vggstate) { this.vggstate = vggstate; }
    public SVGAVideoEntity getVideoEntity() { return videoEntity; }
    public void setVideoEntity(SVGAVideoEntity videoEntity) { this.videoEntity = videoEntity; }
}
