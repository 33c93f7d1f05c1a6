/*
 * Holds an int code with a string label, both set in the constructor and only read afterwards.
 */
package com.vellador.xxm.ui.medal.model.pair;

/**
 * 键值对类
 *
 **/
public class IntLabelPair {
    private int code;
    private String label;

    public IntLabelPair(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
