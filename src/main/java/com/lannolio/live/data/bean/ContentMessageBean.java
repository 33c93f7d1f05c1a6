package com.lannolio.live.data.bean;

/** The backend's verdict on a pretty-number purchase: a code (1333: membership needed) and its message. */
public class ContentMessageBean {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
