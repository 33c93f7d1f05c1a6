/*
 * Wraps a single text string read through getText; the no-argument constructor leaves it null.
 */
package com.vellador.xxm.model.data;

/**
 * 每个Bean 的实体类，扮演者 Model 的 角色
 */
public class TextBean {
    private String text;

    public TextBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public TextBean() {
    }
}
