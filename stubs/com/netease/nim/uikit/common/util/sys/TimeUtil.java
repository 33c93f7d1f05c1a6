// Stand-in for the NetEase IM UI kit: time formatting.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** The date of a time in milliseconds, as yyyy-MM-dd. */
    public static String getDateFormat(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** A clock unit with two digits: 5 gives "05". */
    public static String unitFormat(int unit) {
        return unit >= 0 && unit < 10 ? "0" + unit : String.valueOf(unit);
    }

    /** A message time: the clock for today, the date before. */
    public static String getTimeShowString(long timeMillis) {
        Date then = new Date(timeMillis);
        String day = getDateFormat(timeMillis);
        return day.equals(getDateFormat(System.currentTimeMillis()))
                ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(then) : day;
    }
}
