package com.vellador.xxm.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates and times as the screens show and compare them. */
public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DAY : pattern, Locale.US).format(date);
    }

    private static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static String getCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    /** A time in milliseconds, given as text, in the pattern; "" when it is no number. */
    public static String formatTimestamp(String millis, String pattern) {
        try {
            return format(new Date(Long.parseLong(millis.trim())), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    public static String format(String millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    public static String formatTime(String millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    /** 1 when the first time is later, 2 when both are the same, 3 when the first is earlier; 0 when one can't be read. */
    public static int compareTime(String first, String second, String pattern) {
        long a = parse(first, pattern);
        long b = parse(second, pattern);
        if (a < 0 || b < 0) {
            return 0;
        }
        return a > b ? 1 : a == b ? 2 : 3;
    }

    public static int compareDate(String first, String second, String pattern) {
        return compareTime(first, second, pattern);
    }

    /** The time from the first to the second, as "d HH:mm:ss" (the days only when there are any). */
    public static String getTimeLeft(String from, String to, String pattern) {
        long start = parse(from, pattern);
        long end = parse(to, pattern);
        long left = start == -1 || end == -1 ? 0 : Math.max(0, end - start) / 1000;
        long days = left / 86400;
        String clock = String.format(Locale.US, "%02d:%02d:%02d", left % 86400 / 3600, left % 3600 / 60, left % 60);
        return days > 0 ? days + "d " + clock : clock;
    }

    public static String getTimeDifference(String from, String to, String pattern) {
        return getTimeLeft(from, to, pattern);
    }

    /** Milliseconds as "mm:ss". */
    public static String formatMinuteSecond(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getToday() {
        return format(new Date(), DAY);
    }

    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static String getMonth() {
        return String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getDay() {
        return String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public static String getCurrentYear() {
        return getYear();
    }

    public static String getCurrentMonth() {
        return getMonth();
    }

    public static String getCurrentDay() {
        return getDay();
    }
}
