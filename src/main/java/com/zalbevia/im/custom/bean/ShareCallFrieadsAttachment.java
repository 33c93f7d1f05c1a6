package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class ShareCallFrieadsAttachment extends CustomAttachment {
    public ShareCallFrieadsAttachment() {
    }

    public ShareCallFrieadsAttachment(int first, int second) {
        super(first, second);
    }


}
