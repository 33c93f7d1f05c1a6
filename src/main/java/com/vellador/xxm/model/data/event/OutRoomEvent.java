package com.vellador.xxm.model.data.event;

/** Asks the room to kick uid out for a chosen time; memberLevel is the user's member level. */
public class OutRoomEvent {
    public final String type;
    public final String title;
    public final String uid;
    public final int memberLevel;

    public OutRoomEvent(String type, String title, String uid, int memberLevel) {
        this.type = type;
        this.title = title;
        this.uid = uid;
        this.memberLevel = memberLevel;
    }
}
