/*
 * Plain Serializable holder of a response with a medal, a list of drawn EggGiftInfo gifts, a
 * medal-day string and three DressUpBean lists; it has getters and setters only.
 */
package com.zalbevia.gift;

import com.zalbevia.user.bean.DressUpBean;
import com.zalbevia.user.bean.UserMedalInfo;
import java.util.List;
import java.io.Serializable;

/** NewEggGiftInfo as the backend returns it. */
public class NewEggGiftInfo implements Serializable {
    private UserMedalInfo medal;
    private List<EggGiftInfo> drawGift;
    /**
     * Kept as the string the backend sends; nothing here parses it.
     */
    private String medalDay;
    /**
     * giftcars, hearwears and medalGifts share the DressUpBean type and differ only by the field
     * that holds them.
     */
    private List<DressUpBean> giftcars;
    private List<DressUpBean> hearwears;
    private List<DressUpBean> medalGifts;

    public UserMedalInfo getMedal() { return medal; }
    public void setMedal(UserMedalInfo medal) { this.medal = medal; }
    public List<EggGiftInfo> getDrawGift() { return drawGift; }
    public void setDrawGift(List<EggGiftInfo> drawGift) { this.drawGift = drawGift; }
    public String getMedalDay() { return medalDay; }
    public void setMedalDay(String medalDay) { this.medalDay = medalDay; }
    public List<DressUpBean> getGiftcars() { return giftcars; }
    public void setGiftcars(List<DressUpBean> giftcars) { this.giftcars = giftcars; }
    public List<DressUpBean> getHearwears() { return hearwears; }
    public void setHearwears(List<DressUpBean> hearwears) { this.hearwears = hearwears; }
    public List<DressUpBean> getMedalGifts() { return medalGifts; }
    public void setMedalGifts(List<DressUpBean> medalGifts) { this.medalGifts = medalGifts; }
}
