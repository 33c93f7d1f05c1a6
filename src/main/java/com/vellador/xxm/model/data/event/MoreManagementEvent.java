package com.vellador.xxm.model.data.event;

/** Asks the room to offer the management choices in menu (comma-separated) for the user nick/uid. */
public class MoreManagementEvent {
    public final String menu;
    public final String nick;
    public final String uid;

    public MoreManagementEvent(String menu, String nick, String uid) {
        this.menu = menu;
        this.nick = nick;
        this.uid = uid;
    }
}
