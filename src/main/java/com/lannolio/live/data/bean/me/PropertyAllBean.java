/*
 * Holds one couple value and lists of medal, headwear, gift-car, gift and supporter entries
 * together as one serializable object. Each field is public and also has a getter and setter, so
 * callers may use either path and both reach the same stored reference. No copy, check or default
 * is applied, so every field stays null until assigned, and a list passed in is shared with
 * whoever passed it.
 */
package com.lannolio.live.data.bean.me;

import com.lannolio.live.data.bean.CPInfoBeanReq;
import com.zalbevia.user.bean.DressUpBean;
import com.zalbevia.user.bean.GiftWallInfo;
import com.zalbevia.user.bean.UserMedalInfo;

import java.io.Serializable;
import java.util.List;

public class PropertyAllBean implements Serializable {
    /**
     * Java serialization of this object succeeds only if this value and every element of the lists
     * below are serializable themselves.
     */
    public CPInfoBeanReq couple;
    public List<UserMedalInfo> medal;
    public List<DressUpBean> headwear;
    public List<DressUpBean> giftCar;
    public List<GiftWallInfo> gift;
    public List<SupporterBean> supporter;

    public CPInfoBeanReq getCouple() {
        return couple;
    }

    public List<GiftWallInfo> getGift() {
        return gift;
    }

    public List<DressUpBean> getGiftCar() {
        return giftCar;
    }

    public List<DressUpBean> getHeadwear() {
        return headwear;
    }

    public List<UserMedalInfo> getMedal() {
        return medal;
    }

    public void setCouple(CPInfoBeanReq couple) {
        this.couple = couple;
    }

    public void setGift(List<GiftWallInfo> gift) {
        this.gift = gift;
    }

    public void setGiftCar(List<DressUpBean> giftCar) {
        this.giftCar = giftCar;
    }

    public void setHeadwear(List<DressUpBean> headwear) {
        this.headwear = headwear;
    }

    public void setMedal(List<UserMedalInfo> medal) {
        this.medal = medal;
    }

    public List<SupporterBean> getSupporter() {
        return supporter;
    }

    public void setSupporter(List<SupporterBean> supporter) {
        this.supporter = supporter;
    }
}
