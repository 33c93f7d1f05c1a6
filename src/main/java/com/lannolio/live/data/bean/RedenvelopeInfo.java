/*
 * Serializable record of four strings and two longs. Every method only reads or writes one field,
 * except toString, which renders all of them.
 */
package com.lannolio.live.data.bean;

import java.io.Serializable;

public class RedenvelopeInfo implements Serializable {
    private String gender;
    private String nick;
    private String avater;
    private String redenvelopeId;
    private long receiveStartTime;//红包活动开始时间
    /**
     * roomId and receiveStartTime are primitives, so an unset value reads as 0 rather than null.
     */
    private long roomId;

    public String getAvater() {
        return avater;
    }

    public String getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getReceiveStartTime() {
        return receiveStartTime;
    }

    public String getRedenvelopeId() {
        return redenvelopeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setReceiveStartTime(long receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public void setRedenvelopeId(String redenvelopeId) {
        this.redenvelopeId = redenvelopeId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Wraps each string field in single quotes by plain concatenation, so a null nick prints as
     * nick='null', the same as the literal text null. The two longs print bare, for example
     * roomId=0 when unset.
     */
    @Override
    public String toString() {
        return "RedenvelopeInfo{" +
               "gender='" + gender + '\'' +
               ", nick='" + nick + '\'' +
               ", avater='" + avater + '\'' +
               ", redenvelopeId='" + redenvelopeId + '\'' +
               ", receiveStartTime=" + receiveStartTime +
               ", roomId=" + roomId +
               '}';
    }
}
