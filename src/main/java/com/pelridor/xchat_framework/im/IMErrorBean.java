package com.pelridor.xchat_framework.im;

/**
 * Why the room socket closed: the close code, the reason text and the server's close reason
 * number (read from the reason text when it starts with one).
 */
public class IMErrorBean {

    private final int code;
    private final String reason;
    private final int closeReason;

    public IMErrorBean(int code, String reason) {
        this.code = code;
        this.reason = reason;
        this.closeReason = leadingNumber(reason);
    }

    private static int leadingNumber(String s) {
        if (s == null) {
            return 0;
        }
        int i = 0;
        String t = s.trim();
        while (i < t.length() && Character.isDigit(t.charAt(i))) {
            i++;
        }
        if (i == 0 || i > 9) {
            return 0;
        }
        return Integer.parseInt(t.substring(0, i));
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public int getCloseReason() {
        return closeReason;
    }
}
