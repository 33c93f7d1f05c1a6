package com.zalbevia.im.custom.bean;

import com.zalbevia.gift.MultiGiftReceiveInfo;
/** A custom message of its kind, with the fields its data carries. */
public class MultiGiftAttachment extends IMCustomAttachment {
    public MultiGiftAttachment() {
    }

    public MultiGiftAttachment(int first, int second) {
        super(first, second);
    }

    private MultiGiftReceiveInfo multiGiftRecieveInfo;

    public MultiGiftReceiveInfo getMultiGiftRecieveInfo() { return multiGiftRecieveInfo; }
    public void setMultiGiftRecieveInfo(MultiGiftReceiveInfo multiGiftRecieveInfo) { this.multiGiftRecieveInfo = multiGiftRecieveInfo; }
}
