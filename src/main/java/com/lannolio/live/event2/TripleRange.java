package com.lannolio.live.event2;

/**
 * Keeps start, end and step exactly as given; the constructor does no checks, so step may be zero
 * or negative and start may exceed end.
 */
public class TripleRange {
    private int start;
    private int end;
    private int step;

    public TripleRange(int start, int end, int step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }

    public int getAttention() {
        return end;
    }

    public int getId() {
        return start;
    }

    public int getUserNum() {
        return step;
    }
}
