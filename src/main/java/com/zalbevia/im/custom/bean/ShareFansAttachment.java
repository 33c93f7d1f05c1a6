package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class ShareFansAttachment extends CustomAttachment {
    public ShareFansAttachment() {
    }

    public ShareFansAttachment(int first, int second) {
        super(first, second);
    }


}
