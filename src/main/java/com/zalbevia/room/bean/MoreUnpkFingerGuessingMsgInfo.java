package com.zalbevia.room.bean;

import java.io.Serializable;

/**
 * A finger-guessing game that is still open in the room, as the backend returns it: the custom
 * message kind (first, second) and the game record, whose details are a JSON text.
 */
public class MoreUnpkFingerGuessingMsgInfo implements Serializable {
    private int first;
    private int second;
    private DataBean data;

    public int getFirst() { return first; }

    public int getSecond() { return second; }

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String moraRecordMessage;

        public String getMoraRecordMessage() { return moraRecordMessage; }
    }
}
