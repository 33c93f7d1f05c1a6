/*
 * Holds one room gift announcement as a Serializable data object with plain getters and setters
 * and no logic. The @SerializedName annotations show that Gson fills it from JSON, and three
 * fields accept either of two key spellings. Other fields map by their exact names, and a key that
 * is absent leaves the field null or 0.
 */
package com.vellador.xxm.model.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p> 房间礼物公告消息 </p>
 */
public class GiftAnnouncementBean implements Serializable {

    /**
     * Gson fills this field from either "accentUimage" or "acceptHeadImg", and always writes it
     * back as "accentUimage". If both keys appear in one message, the value that Gson reads last
     * is kept.
     */
    @SerializedName(alternate = "acceptHeadImg", value = "accentUimage")
    private String accentUimage;
    /**
     * Accepts either "acceptName" or "acceptUname", so payloads that use either spelling fill the
     * same receiver name.
     */
    @SerializedName(alternate = "acceptUname", value = "acceptName")
    private String acceptName;
    private String acceptUid;
    private String giftId;
    private String messageId;
    /**
     * Accepts either "sendUimg" or "sendHeadImg" and writes the value back as "sendUimg".
     */
    @SerializedName(alternate = "sendHeadImg", value = "sendUimg")
    private String sendUimg;
    private String sendUname;
    private String giftName;
    /**
     * The gift count is kept as text exactly as it arrives, and nothing here parses it as a
     * number.
     */
    private String giftNum;
    /**
     * time and roomUid are primitive longs, so a message without these keys gives 0 rather than
     * null.
     */
    private long time;
    private long roomUid;

    public void setAccentUimage(String accentUimage) {
        this.accentUimage = accentUimage;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setAcceptUid(String acceptUid) {
        this.acceptUid = acceptUid;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSendUimg(String sendUimg) {
        this.sendUimg = sendUimg;
    }

    public void setSendUname(String sendUname) {
        this.sendUname = sendUname;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAccentUimage() {
        return accentUimage;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getAcceptUid() {
        return acceptUid;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSendUimg() {
        return sendUimg;
    }

    public String getSendUname() {
        return sendUname;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public long getTime() {
        return time;
    }

}
