package com.zalbevia.bean.attachmsg;

import com.zalbevia.im.custom.bean.IMCustomAttachment;

/** A custom message of its kind, with the fields its data carries. */
public class RoomQueueMsgAttachment extends IMCustomAttachment {
    public RoomQueueMsgAttachment() {
    }

    public RoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    private String uid;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
