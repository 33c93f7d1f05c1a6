/*
 * Carries the fields of custom kind 46, the room version of the red packet message. parseData
 * reads each field from the data key that has the field's exact name, and packData writes it back
 * under that name.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class RedPacketNewAttachment extends IMCustomAttachment {
    /**
     * The data keys match these field names exactly as spelled, including weglthlLevel. Renaming a
     * field stops it from being read or written.
     */
    private String headImg;
    private int sex;
    private String userName;
    private int weglthlLevel;

    public RedPacketNewAttachment() {
    }

    public RedPacketNewAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * fastjson reads this from the data's redenvelopeInfo object into the nested type of
     * RedPacketNewP2PAttachment, so both messages share one packet shape. A value of another shape
     * leaves it null.
     */
    private RedPacketNewP2PAttachment.RedenvelopeInfo redenvelopeInfo;

    public RedPacketNewP2PAttachment.RedenvelopeInfo getRedenvelopeInfo() { return redenvelopeInfo; }
    public void setRedenvelopeInfo(RedPacketNewP2PAttachment.RedenvelopeInfo redenvelopeInfo) { this.redenvelopeInfo = redenvelopeInfo; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getWeglthlLevel() { return weglthlLevel; }
    public void setWeglthlLevel(int weglthlLevel) { this.weglthlLevel = weglthlLevel; }
}
