/*
 * Serializable holder of two strings, a name and a gift name, with a getter and setter each and no
 * logic.
 */
package com.zalbevia.gift;

import java.io.Serializable;

/** GiftNoticeInfo as the backend returns it. */
public class GiftNoticeInfo implements Serializable {
    private String name;
    private String giftName;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
}
