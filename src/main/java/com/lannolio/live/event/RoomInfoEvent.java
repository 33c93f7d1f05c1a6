/*
 * Carries a room's id, title and end value, each set once in the constructor and read back through
 * its getter; the class has no setters.
 */
package com.lannolio.live.event;

public class RoomInfoEvent {

    private String title;
    private long end;
    private long id;

    public RoomInfoEvent(long id, String title, long end) {
        this.id = id;
        this.title = title;
        this.end = end;
    }

    public String getTitle() {
        return title;
    }

    public long getEnd() {
        return end;
    }

    public long getId() {
        return id;
    }
}
