/*
 * Carries the fields of custom kind 16. IMCustomAttachment.parse builds this class when first is
 * 16, and parseData fills each field from the data key with the same name.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class LotteryBoxAttachment extends IMCustomAttachment {
    public LotteryBoxAttachment() {
    }

    public LotteryBoxAttachment(int first, int second) {
        super(first, second);
    }

    private String nick;
    private String giftName;
    /**
     * goldPrice is a double, so both 5 and 5.5 in the data parse into it. packData always writes
     * the primitive fields, with 0 when unset, but leaves out a null nick or giftName.
     */
    private double goldPrice;
    private int count;

    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public double getGoldPrice() { return goldPrice; }
    public void setGoldPrice(double goldPrice) { this.goldPrice = goldPrice; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
