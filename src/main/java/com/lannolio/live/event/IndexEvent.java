/*
 * Carries a single int index, fixed at construction and read back through getIndex.
 */
package com.lannolio.live.event;

public class IndexEvent {
    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
