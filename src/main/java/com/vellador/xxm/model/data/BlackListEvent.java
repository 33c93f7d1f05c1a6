package com.vellador.xxm.model.data;

/** Asks the room to add account to its blacklist for one of the durations in menu (comma-separated). */
public class BlackListEvent {
    public final String menu;
    public final String title;
    public final String account;

    public BlackListEvent(String menu, String title, String account) {
        this.menu = menu;
        this.title = title;
        this.account = account;
    }
}
