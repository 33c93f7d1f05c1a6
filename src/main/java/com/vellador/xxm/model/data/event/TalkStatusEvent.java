package com.vellador.xxm.model.data.event;

/** Asks the room to change whether uid may speak (type, title of the choice shown). */
public class TalkStatusEvent {
    public final String type;
    public final String title;
    public final String uid;

    public TalkStatusEvent(String type, String title, String uid) {
        this.type = type;
        this.title = title;
        this.uid = uid;
    }
}
