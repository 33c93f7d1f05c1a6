/*
 * Wraps one int, set by the constructor and read through getValue.
 */
package com.vellador.xxm.holder;

/**
 * 持有单个int为value属性的值
 */
public class IntHolder {
    private int value = 0;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
