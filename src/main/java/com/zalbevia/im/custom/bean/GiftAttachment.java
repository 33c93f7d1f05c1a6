package com.zalbevia.im.custom.bean;

import com.zalbevia.gift.GiftReceiveInfo;
/** A custom message of its kind, with the fields its data carries. */
public class GiftAttachment extends IMCustomAttachment {
    public GiftAttachment() {
    }

    public GiftAttachment(int first, int second) {
        super(first, second);
    }

    private GiftReceiveInfo giftRecieveInfo;

    public GiftReceiveInfo getGiftRecieveInfo() { return giftRecieveInfo; }
    public void setGiftRecieveInfo(GiftReceiveInfo giftRecieveInfo) { this.giftRecieveInfo = giftRecieveInfo; }
}
