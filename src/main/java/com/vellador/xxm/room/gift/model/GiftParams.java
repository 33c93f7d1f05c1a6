/*
 * Declares getters for a gift's name, icon, id and count, and setters for count and id whose
 * return type is GiftParams so calls can be chained.
 */
package com.vellador.xxm.room.gift.model;

public class GiftParams {

    public String getName() {
        throw null;
    }

    public String getIcon() {
        throw null;
    }

    public Long getGiftId() {
        throw null;
    }

    public int getCount() {
        throw null;
    }

    public GiftParams setCount(int count) {
        throw null;
    }

    public GiftParams setGiftId(Long giftId) {
        throw null;
    }
}
