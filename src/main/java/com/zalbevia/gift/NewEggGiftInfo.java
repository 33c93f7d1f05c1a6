package com.zalbevia.gift;

import com.zalbevia.user.bean.UserMedalInfo;
import java.util.List;
import java.io.Serializable;

/** NewEggGiftInfo as the backend returns it. */
public class NewEggGiftInfo implements Serializable {
    private UserMedalInfo medal;
    private List<EggGiftInfo> drawGift;
    private String medalDay;
    private String giftcars;
    private String hearwears;
    private String medalGifts;

    public UserMedalInfo getMedal() { return medal; }
    public void setMedal(UserMedalInfo medal) { this.medal = medal; }
    public List<EggGiftInfo> getDrawGift() { return drawGift; }
    public void setDrawGift(List<EggGiftInfo> drawGift) { this.drawGift = drawGift; }
    public String getMedalDay() { return medalDay; }
    public void setMedalDay(String medalDay) { this.medalDay = medalDay; }
    public String getGiftcars() { return giftcars; }
    public void setGiftcars(String giftcars) { this.giftcars = giftcars; }
    public String getHearwears() { return hearwears; }
    public void setHearwears(String hearwears) { this.hearwears = hearwears; }
    public String getMedalGifts() { return medalGifts; }
    public void setMedalGifts(String medalGifts) { this.medalGifts = medalGifts; }
}
