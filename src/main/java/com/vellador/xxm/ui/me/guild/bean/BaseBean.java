package com.vellador.xxm.ui.me.guild.bean;

/** A guild call's answer that carries no data: its code (200 for success) and the server's message. */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
