/*
 * Holds a gift sender's id, level, nickname, avatar, country code, gift image url and count. All
 * of these are set once in the constructor and then only read through getters, since the class has
 * no setters.
 */
package com.lannolio.live.ui.widget.gift;

public class GiftSenderInfo {
    private long userId;
    private int level;
    private String nick;
    private String avatar;
    private String countryCode;
    private String giftUrl;
    private int count;


    /**
     * The order of arguments matters because several of them are Strings: avatar comes before
     * countryCode, then giftUrl, then count.
     */
    public GiftSenderInfo(long userId, int level, String nick, String avatar,String countryCode, String giftUrl, int count) {
        this.userId = userId;
        this.level = level;
        this.nick = nick;
        this.avatar = avatar;
        this.countryCode = countryCode;
        this.giftUrl = giftUrl;
        this.count = count;
    }

    public int getLevel() {
        return level;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCount() {
        return count;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }
}
