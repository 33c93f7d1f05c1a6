/*
 * Describes one member right: its ids, level, images and text fields, each kept in a plain, an En
 * and an Ar variant. The getters for detailDesc, remark and rightDesc pass all three variants to
 * UiUtils.pickLocalizedText instead of returning the field. getRemarkEn, getRemarkAr,
 * getRightDescEn and getRightDescAr return raw values. getMemberLevelNew caps the stored level at
 * 5.
 */
package com.lannolio.live.data.bean.member;

import com.lannolio.live.utils.UiUtils;

import java.io.Serializable;

public class MemberRightBean implements Serializable {
    private String configName;
    private int createOperator;
    private long createTime;
    private String detailDesc;
    private String detailDescAr;
    private String detailDescEn;
    /**
     * hasRight is an int stored as given; no mapping to a boolean is done here.
     */
    private int hasRight;
    private String headwearSvgg;
    private int id;
    private int memberLevelNew;
    private int mid;
    private String newIconImage;
    private String newRightImage;
    private String remark;
    private String remarkAr;
    private String remarkEn;
    private String rightDesc;
    private String rightDescAr;
    private String rightDescEn;
    private int updateOperator;
    private long updateTime;

    public String getConfigName() {
        return configName;
    }

    public int getCreateOperator() {
        return createOperator;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Does not return detailDesc directly: the plain, En and Ar texts go to
     * UiUtils.pickLocalizedText in that order, so the result can differ from what setDetailDesc
     * stored.
     */
    public String getDetailDesc() {
        return UiUtils.pickLocalizedText(detailDesc, detailDescEn, detailDescAr);
    }

    public int getHasRight() {
        return hasRight;
    }

    public String getHeadwearSvgg() {
        return headwearSvgg;
    }

    public int getId() {
        return id;
    }

    /**
     * Caps the level at 5 without changing the field: a stored 7 reads back as 5, a stored 3 as 3,
     * and anything below 5, negatives included, passes through unchanged.
     */
    public int getMemberLevelNew() {
        return Math.min(memberLevelNew, 5);
    }

    public int getMid() {
        return mid;
    }

    public String getNewIconImage() {
        return newIconImage;
    }

    public String getNewRightImage() {
        return newRightImage;
    }

    /**
     * Uses the same three-way pick as getDetailDesc, with arguments in the order remark, remarkEn,
     * remarkAr; getRemarkEn and getRemarkAr still return the raw variants.
     */
    public String getRemark() {
        return UiUtils.pickLocalizedText(remark, remarkEn, remarkAr);
    }

    public String getRemarkAr() {
        return remarkAr;
    }

    public String getRemarkEn() {
        return remarkEn;
    }

    /**
     * Keeps the argument order shared by the other localized getters: plain text first, then En,
     * then Ar.
     */
    public String getRightDesc() {
        return UiUtils.pickLocalizedText(rightDesc, rightDescEn, rightDescAr);
    }

    public String getRightDescAr() {
        return rightDescAr;
    }

    public String getRightDescEn() {
        return rightDescEn;
    }

    public int getUpdateOperator() {
        return updateOperator;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setCreateOperator(int createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setHasRight(int hasRight) {
        this.hasRight = hasRight;
    }

    public void setHeadwearSvgg(String headwearSvgg) {
        this.headwearSvgg = headwearSvgg;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the raw value; only the getter applies the cap, so setting 9 and reading it back
     * gives 5.
     */
    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setNewIconImage(String newIconImage) {
        this.newIconImage = newIconImage;
    }

    public void setNewRightImage(String newRightImage) {
        this.newRightImage = newRightImage;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkAr(String remarkAr) {
        this.remarkAr = remarkAr;
    }

    public void setRemarkEn(String remarkEn) {
        this.remarkEn = remarkEn;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public void setRightDescAr(String rightDescAr) {
        this.rightDescAr = rightDescAr;
    }

    public void setRightDescEn(String rightDescEn) {
        this.rightDescEn = rightDescEn;
    }

    public void setUpdateOperator(int updateOperator) {
        this.updateOperator = updateOperator;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
