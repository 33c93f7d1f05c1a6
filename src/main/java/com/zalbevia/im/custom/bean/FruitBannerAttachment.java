package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class FruitBannerAttachment extends CustomAttachment {
    public FruitBannerAttachment() {
    }

    public FruitBannerAttachment(int first, int second) {
        super(first, second);
    }

    private String nick;
    private double totalGold;

    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public double getTotalGold() { return totalGold; }
    public void setTotalGold(double totalGold) { this.totalGold = totalGold; }
}
