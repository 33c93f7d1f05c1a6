/*
 * Carries the fields of custom kind 21. IMCustomAttachment.parse builds it for that first value
 * and copies each field from the data key with the same name.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class ShareActivityAttachment extends IMCustomAttachment {
    public ShareActivityAttachment() {
    }

    public ShareActivityAttachment(int first, int second) {
        super(first, second);
    }

    private String image;
    private String title;
    /**
     * startTime is a primitive long, so when the data lacks it, the field reads 0 and packData
     * still writes 0. That differs from MessageActivityOpenAttachment's nullable Long.
     */
    private long startTime;
    private int erbanNo;
    private int id;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public int getErbanNo() { return erbanNo; }
    public void setErbanNo(int erbanNo) { this.erbanNo = erbanNo; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
