package com.vellador.xxm.event.gift;

/** The user's stock (purse count) of a free gift changed. */
public class FreeGiftEvent {
    private final int giftId;
    private final int purseNum;

    public FreeGiftEvent(int giftId, int purseNum) {
        this.giftId = giftId;
        this.purseNum = purseNum;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getPurseNum() {
        return purseNum;
    }
}
