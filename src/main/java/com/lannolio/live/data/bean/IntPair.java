/*
 * Immutable pair of two ints, set once by the only constructor and never changed afterwards, since
 * there are no setters.
 */
package com.lannolio.live.data.bean;

public class IntPair {
    private int first = 0;
    private int second = 0;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
