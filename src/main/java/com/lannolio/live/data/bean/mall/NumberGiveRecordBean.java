/*
 * Serializable record of numeric ids, erban numbers, gold and status values, plus the sender's
 * avatar and nick. getErbanNo, getGold and getLibraryErbanNo return Strings built by appending an
 * empty string, while their setters take a long or Integer, so the type read differs from the type
 * written. The remaining members only read or write a field.
 */
package com.lannolio.live.data.bean.mall;

import java.io.Serializable;

public class NumberGiveRecordBean implements Serializable {

    private String sendAvatar;
    private long createTime;
    private long erbanNo;
    /**
     * gold, hasUse and status are boxed Integers and may hold null; the primitive long and int
     * fields default to 0 instead.
     */
    private Integer gold;
    private Integer hasUse;
    private long id;
    private long newErbanNo;
    private long nid;
    private long oldErbanNo;
    private long receiveUid;
    private long sendUid;
    private Integer status;
    private long updateTime;
    private int erbanNoLevel;
    private long libraryErbanNo;
    private int ruleLevel;
    /*
     * 发送者昵称
     */
    private String sendNick;

    public long getCreateTime() {
        return createTime;
    }

    /**
     * A default erbanNo of 0 comes back as "0", and after setErbanNo(123456) this returns
     * "123456".
     */
    public String getErbanNo() {
        return erbanNo + "";
    }

    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    /**
     * String concatenation never unboxes gold, so a null gold yields the four-character string
     * "null" instead of throwing. setGold(120) makes this return "120".
     */
    public String getGold() {
        return gold + "";
    }

    public Integer getHasUse() {
        return hasUse;
    }

    public long getId() {
        return id;
    }

    /**
     * Uses the same conversion as getErbanNo: the long is rendered in decimal, so an unset value
     * returns "0".
     */
    public String getLibraryErbanNo() {
        return libraryErbanNo + "";
    }

    public long getNewErbanNo() {
        return newErbanNo;
    }

    public long getNid() {
        return nid;
    }

    public long getOldErbanNo() {
        return oldErbanNo;
    }

    public long getReceiveUid() {
        return receiveUid;
    }

    public int getRuleLevel() {
        return ruleLevel;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public String getSendNick() {
        return sendNick;
    }

    public long getSendUid() {
        return sendUid;
    }

    public Integer getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public void setHasUse(Integer hasUse) {
        this.hasUse = hasUse;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLibraryErbanNo(long libraryErbanNo) {
        this.libraryErbanNo = libraryErbanNo;
    }

    public void setNewErbanNo(long newErbanNo) {
        this.newErbanNo = newErbanNo;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public void setOldErbanNo(long oldErbanNo) {
        this.oldErbanNo = oldErbanNo;
    }

    public void setReceiveUid(long receiveUid) {
        this.receiveUid = receiveUid;
    }

    public void setRuleLevel(int ruleLevel) {
        this.ruleLevel = ruleLevel;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    /**
     * Writes the sendNick field; the parameter is named nick, and nothing else is touched.
     */
    public void setSendNick(String nick) {
        sendNick = nick;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
