package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class OpenRoomNotiAttachment extends CustomAttachment {
    public OpenRoomNotiAttachment() {
    }

    public OpenRoomNotiAttachment(int first, int second) {
        super(first, second);
    }


}
