package com.pelridor.xchat_framework.util.util;

/**
 * Lenient number parsing of ids and times given as text: anything that is not a number gives 0.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static long parseLong(String s) {
        if (s == null) {
            return 0L;
        }
        String t = s.trim();
        if (t.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(t);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static long toLong(String s) {
        return parseLong(s);
    }

    public static long parseId(String id) {
        return parseLong(id);
    }

    public static long toUid(String account) {
        return parseLong(account);
    }

    /** A time in milliseconds given as text. */
    public static long parseTime(String s) {
        return parseLong(s);
    }

    /** The first run of digits in the text (e.g. the id at the end of a link), or 0. */
    public static long parseNumber(String s) {
        if (s == null) {
            return 0L;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (digits.length() > 0) {
                break;
            }
        }
        return parseLong(digits.toString());
    }
}
