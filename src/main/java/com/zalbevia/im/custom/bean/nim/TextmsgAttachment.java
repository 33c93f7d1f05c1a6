package com.zalbevia.im.custom.bean.nim;

import com.zalbevia.im.custom.bean.IMCustomAttachment;

/** A custom message of its kind, with the fields its data carries. */
public class TextmsgAttachment extends IMCustomAttachment {
    public TextmsgAttachment() {
    }

    public TextmsgAttachment(int first, int second) {
        super(first, second);
    }

    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
