package com.zalbevia.im.custom.bean.nim;

import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.im.custom.bean.CustomAttachment;

/** A gift of a private chat (kind 3, as a room's gift message): who sent what to whom. */
public class NimGiftAttachment extends CustomAttachment {
    public NimGiftAttachment() {
    }

    public NimGiftAttachment(int first, int second) {
        super(first, second);
    }

    private GiftReceiveInfo giftRecieveInfo;

    public GiftReceiveInfo getGiftRecieveInfo() { return giftRecieveInfo; }
    public void setGiftRecieveInfo(GiftReceiveInfo giftRecieveInfo) { this.giftRecieveInfo = giftRecieveInfo; }

}
