/*
 * Carries one gift display: sender id, name and avatar, gift id, image and name, receiver name,
 * how many to show and for how long, and a same-gift flag. The getTheXxx overrides let code that
 * holds it as a BaseGiftBean read the same fields that the plain setters and constructors write.
 */
package com.lannolio.live.ui.widget.gift;

import java.io.Serializable;

public class SendGiftBean extends BaseGiftBean implements Serializable {
    private long userId;
    private String userName;
    private int giftId;
    //礼物展示的时长
    private long giftStayTime = 3000;
    //礼物展示的数量
    private int giftSendSize = 1;
    //礼物地址
    private String giftImg;
    /**
     * Neither constructor assigns giftName, so it stays null until setGiftName is called.
     */
    private String giftName;
    //发送礼物的用户头像
    private String sendGiftUserHead;
    //接收礼物的用户名称
    private String receiveGiftUserName;
    //是否是相同礼物
    private boolean giftSameTag = false;
    @Override
    public long getTheUserId() {
        return userId;
    }

    public void setTheUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int getTheGiftId() {
        return giftId;
    }

    public void setTheGiftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    @Override
    public int getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public void setTheSendGiftSize(int giftSendSize) {
        this.giftSendSize = giftSendSize;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getSendGiftUserHead() {
        return sendGiftUserHead;
    }

    public void setSendGiftUserHead(String sendGiftUserHead) {
        this.sendGiftUserHead = sendGiftUserHead;
    }

    public String getReceiveGiftUserName() {
        return receiveGiftUserName;
    }

    public void setReceiveGiftUserName(String receiveGiftUserName) {
        this.receiveGiftUserName = receiveGiftUserName;
    }

    public void setGiftSameTag(boolean sameTag) {
        this.giftSameTag = sameTag;
    }

    public boolean getGiftSameTag() {
        return giftSameTag;
    }

    /**
     * Leaves every field at its default: stay 3000, size 1, same-tag false, the rest 0 or null.
     */
    public SendGiftBean() {
    }

    /**
     * The parameter order differs from the field order, and userName, giftImg, sendGiftUserHead
     * and receiveGiftUserName are all Strings, so swapped arguments still compile. giftStayTime
     * keeps 3000, giftName stays null and giftSameTag stays false.
     */
    public SendGiftBean(long userId, int giftId, String userName, String giftImg, int giftSendSize, String sendGiftUserHead, String receiveGiftUserName) {
        this.userId = userId;
        this.giftId = giftId;
        this.userName = userName;
        this.giftImg = giftImg;
        this.giftSendSize = giftSendSize;
        this.sendGiftUserHead = sendGiftUserHead;
        this.receiveGiftUserName = receiveGiftUserName;
    }

    public String getUserName(){
        return userName;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
}
