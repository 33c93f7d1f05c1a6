package com.vellador.xxm.event.gift;

import com.zalbevia.gift.GiftInfo;

/** A gift picked on one page of the gift dialog; the other pages drop their selection and the dialog sends it. */
public class GiftSelectEvent {
    private final GiftInfo giftInfo;

    public GiftSelectEvent(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }
}
