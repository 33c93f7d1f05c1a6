package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class NoticeAttachment extends CustomAttachment {
    public NoticeAttachment() {
    }

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }

    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
