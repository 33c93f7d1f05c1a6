package com.lannolio.live.event2;

/**
 * Keeps id, attention and userNum exactly as given; the constructor does no checks.
 */
public class ActivityAttentionEvent {
    private int id;
    private int attention;
    private int userNum;

    public ActivityAttentionEvent(int id, int attention, int userNum) {
        this.id = id;
        this.attention = attention;
        this.userNum = userNum;
    }

    public int getAttention() {
        return attention;
    }

    public int getId() {
        return id;
    }

    public int getUserNum() {
        return userNum;
    }
}
