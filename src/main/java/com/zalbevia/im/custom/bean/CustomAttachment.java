package com.zalbevia.im.custom.bean;

/**
 * A custom private (IM) message: the same first/second/data shape as a room's custom message, and
 * the base of the kinds sent between users (red packets, gifts, shares, notices).
 */
public class CustomAttachment extends IMCustomAttachment {
    public CustomAttachment() {
    }

    public CustomAttachment(int first, int second) {
        super(first, second);
    }
}
