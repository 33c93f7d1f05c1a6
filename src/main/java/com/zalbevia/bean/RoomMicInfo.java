package com.zalbevia.bean;

import java.io.Serializable;

/** State of one mic seat: its position, whether it is locked and whether it is muted. */
public class RoomMicInfo implements Serializable {
    /** Seat position; -1 is the owner's seat. */
    public int position;
    /** 1 = locked. */
    private int posState;
    /** 1 = muted. */
    private int micState;

    public RoomMicInfo() {
    }

    public RoomMicInfo(int position) {
        this.position = position;
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public boolean isMicLock() { return posState == 1; }
    public void setMicLock(boolean lock) { posState = lock ? 1 : 0; }
    public boolean isMicMute() { return micState == 1; }
    public void setMicMute(boolean mute) { micState = mute ? 1 : 0; }
    public int getPosState() { return posState; }
    public int getMicState() { return micState; }

    @Override
    public String toString() {
        return "RoomMicInfo{position=" + position + ", posState=" + posState + ", micState=" + micState + '}';
    }
}
