/*
 * Holds the data shown after a membership is opened: an approach item, two BuyCarSuccessBean
 * entries, a level and a validity time. The three bean fields are public, and the level getter
 * caps the value at 5.
 */
package com.lannolio.live.data.bean.member;

import com.lannolio.live.data.bean.BuyApproachBean;

import java.io.Serializable;

/**
 * Description:
 * 会员中心-开通会员后成功展示的实体信息
 */
public class ValidityInfoBen implements Serializable {
    public BuyApproachBean approach;
    /**
     * giftcar and hearwear share the BuyCarSuccessBean type; either stays null if not set.
     */
    public BuyCarSuccessBean giftcar;
    public BuyCarSuccessBean hearwear;
    private int memberLevelNew;
    /**
     * validTime is a long here, unlike the int validTime in UserMemberBean.
     */
    private long validTime;

    public BuyApproachBean getApproach() {
        return approach;
    }

    public BuyCarSuccessBean getGiftcar() {
        return giftcar;
    }

    public BuyCarSuccessBean getHearwear() {
        return hearwear;
    }

    /**
     * A stored level of 8 reads back as 5, while the field itself keeps 8.
     */
    public int getMemberLevelNew() {
        return Math.min(memberLevelNew, 5);
    }

    public long getValidTime() {
        return validTime;
    }

    public void setApproach(BuyApproachBean approach) {
        this.approach = approach;
    }

    public void setGiftcar(BuyCarSuccessBean giftcar) {
        this.giftcar = giftcar;
    }

    public void setHearwear(BuyCarSuccessBean hearwear) {
        this.hearwear = hearwear;
    }

    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }
}
