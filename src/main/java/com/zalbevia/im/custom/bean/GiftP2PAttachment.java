package com.zalbevia.im.custom.bean;

import com.zalbevia.gift.GiftReceiveInfo;
/** A custom message of its kind, with the fields its data carries. */
public class GiftP2PAttachment extends CustomAttachment {
    public GiftP2PAttachment() {
    }

    public GiftP2PAttachment(int first, int second) {
        super(first, second);
    }

    private GiftReceiveInfo giftRecieveInfo;

    public GiftReceiveInfo getGiftRecieveInfo() { return giftRecieveInfo; }
    public void setGiftRecieveInfo(GiftReceiveInfo giftRecieveInfo) { this.giftRecieveInfo = giftRecieveInfo; }
}
