/*
 * Holds an id, a name and an avatar string that only the three-argument constructor sets and that
 * getters read back; the no-argument constructor leaves 0 and nulls.
 */
package com.lannolio.live.ui.page.room.event;

public class OpenGiftDialogEvent {

    private long id;

    private String name;

    private String avatar;

    public OpenGiftDialogEvent() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public OpenGiftDialogEvent(long id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }
}
