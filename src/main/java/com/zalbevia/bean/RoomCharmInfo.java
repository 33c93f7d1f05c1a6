/*
 * Records one user's charm value in a room, with their seat, partner seat, dating state and hat,
 * chosen and VIP flags. It is filled either field by field through setters or in one step through
 * the eight-argument constructor.
 */
package com.zalbevia.bean;

public class RoomCharmInfo {

    private int value;
    private boolean withHat;
    private int datingState;
    private long uid;
    private boolean isChosen;
    private boolean isVip;
    private int micPosition;
    private int loverMicPosition;

    public int getDatingState() {
        return datingState;
    }

    /**
     * The accessors for isChosen and isVip use a getIs prefix while withHat uses isWithHat, so
     * callers must use these exact names.
     */
    public boolean getIsChosen() {
        return isChosen;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public int getLoverMicPosition() {
        return loverMicPosition;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public long getUid() {
        return uid;
    }

    public int getValue() {
        return value;
    }

    public boolean isWithHat() {
        return withHat;
    }

    public void setDatingState(int datingState) {
        this.datingState = datingState;
    }

    public void setIsChosen(boolean isChosen) {
        this.isChosen = isChosen;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setLoverMicPosition(int loverMicPosition) {
        this.loverMicPosition = loverMicPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setWithHat(boolean withHat) {
        this.withHat = withHat;
    }

    @Override
    public String toString() {
        // Prints uid first, ahead of value, unlike the field declaration order.
        return "RoomCharmInfo{" +
                "uid=" + uid +
                ", value=" + value +
                ", withHat=" + withHat +
                ", isChosen=" + isChosen +
                ", isVip=" + isVip +
                ", datingState=" + datingState +
                ", micPosition=" + micPosition +
                ", loverMicPosition=" + loverMicPosition +
                '}';
    }

   /**
    * Leaves every number at 0 and every flag false until setters run.
    */
   public RoomCharmInfo() {
    }

    /**
     * Argument order differs from field order: uid is sixth, after isVip. For example, new
     * RoomCharmInfo(10, true, 1, false, true, 42L, 3, 5) gives value 10, dating state 1, uid 42,
     * seat 3 and partner seat 5.
     */
    public RoomCharmInfo(int value, boolean withHat, int datingState, boolean isChosen, boolean isVip, long uid, int micPosition, int loverMicPosition) {
        this.value = value;
        this.withHat = withHat;
        this.datingState = datingState;
        this.uid = uid;
        this.isChosen = isChosen;
        this.isVip = isVip;
        this.micPosition = micPosition;
        this.loverMicPosition = loverMicPosition;
    }
}
