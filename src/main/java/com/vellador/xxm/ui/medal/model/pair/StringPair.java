/*
 * Holds two strings, first and second, both set in the constructor and only read afterwards
 * through the getters.
 */
package com.vellador.xxm.ui.medal.model.pair;

/**
 * 类说明：字符串类型的键值对类
 *
 **/
public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
