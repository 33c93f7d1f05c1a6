/*
 * Serializable record of one user's entry for a room, holding levels, a draw type, a date range,
 * profile data and a gold total. Every numeric field is a wrapper type (Integer or Long), so each
 * may be null as well as a number. Unboxing a null one into an int or long throws
 * NullPointerException. Each method only reads or writes one field.
 */
package com.lannolio.live.data.bean;

import java.io.Serializable;

public class UserDrawRankBean implements Serializable{
    private Integer charmLevel;//魅力等级
    private Integer doDrawType;//是否抽奖
    /**
     * startDate and endDate are kept as raw strings; nothing here parses, validates or orders
     * them.
     */
    private String endDate;    //结束时间
    private Integer experienceLevel;//用户等级
    private String headerImg;	//用户头像
    private Long roomId;		//房间id
    private String startDate;	//开始时间
    private Long totalGoldCost;	//用户房间贡献值
    private Long uid;			//用户id
    private String userName;	//用户昵称

    public Integer getCharmLevel() {
        return charmLevel;
    }

    /**
     * Returns the boxed Integer as stored. Compare it with equals or after a null check, because
     * == between two Integer objects compares identity for values outside the small cached range.
     */
    public Integer getDoDrawType() {
        return doDrawType;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getExperienceLevel() {
        return experienceLevel;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public Long getRoomId() {
        return roomId;
    }

    public String getStartDate() {
        return startDate;
    }

    public Long getTotalGoldCost() {
        return totalGoldCost;
    }

    public Long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setCharmLevel(Integer charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setDoDrawType(Integer doDrawType) {
        this.doDrawType = doDrawType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExperienceLevel(Integer experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalGoldCost(Long totalGoldCost) {
        this.totalGoldCost = totalGoldCost;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
