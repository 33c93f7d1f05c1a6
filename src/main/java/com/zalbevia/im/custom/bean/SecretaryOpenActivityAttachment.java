package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class SecretaryOpenActivityAttachment extends CustomAttachment {
    public SecretaryOpenActivityAttachment() {
    }

    public SecretaryOpenActivityAttachment(int first, int second) {
        super(first, second);
    }


}
