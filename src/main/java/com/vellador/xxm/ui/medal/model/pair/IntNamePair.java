/*
 * Holds an int position with a name, both set in the constructor and only read afterwards.
 */
package com.vellador.xxm.ui.medal.model.pair;

public class IntNamePair {
    private int position;
    private String name;

    public IntNamePair(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
