/*
 * Carries the fields of custom kind 73. IMCustomAttachment.parse builds it for that first value
 * and fills each field by name from the data object; packData writes the fields back under the
 * same names.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class MessageActivityOpenAttachment extends IMCustomAttachment {
    public MessageActivityOpenAttachment() {
    }

    public MessageActivityOpenAttachment(int first, int second) {
        super(first, second);
    }

    private String remark;
    /**
     * startTime is a boxed Long, so a message without the key leaves it null and packData omits
     * it. The int fields are always written instead: an unset userNum goes out as 0, and an id
     * sent as text such as "x" fails to convert, so that field keeps its old value.
     */
    private Long startTime;
    private String image;
    private String title;
    private int userNum;
    private int id;
    private int attentionFlag;

    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public Long getStartTime() { return startTime; }
    public void setStartTime(Long startTime) { this.startTime = startTime; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getUserNum() { return userNum; }
    public void setUserNum(int userNum) { this.userNum = userNum; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getAttentionFlag() { return attentionFlag; }
    public void setAttentionFlag(int attentionFlag) { this.attentionFlag = attentionFlag; }
}
