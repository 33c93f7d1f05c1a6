package com.vellador.xxm.utils;

import java.util.Calendar;

/**
 * Whether a moment lies on an earlier calendar day than today (local time); 0 (never) always does.
 */
public final class DayUtils {
    private DayUtils() {
    }

    public static boolean isNewDay(long time) {
        if (time <= 0) {
            return true;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isAnotherDay(long time) {
        return isNewDay(time);
    }
}
