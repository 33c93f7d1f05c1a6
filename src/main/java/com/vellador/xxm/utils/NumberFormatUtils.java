/*
 * Every public method goes through pattern(), which picks a DecimalFormat pattern and formats the
 * value by its kind; the other names are aliases of format.
 */
package com.vellador.xxm.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Shows coin, diamond and charm amounts with thousands separators: whole amounts without
 * decimals, others with up to two (one for {@link #formatCommaPointOne}). Null shows as 0.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    private static String pattern(Number value, String pattern) {
        // US symbols keep "," for thousands and "." for decimals whatever the device language.
        DecimalFormat f = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        if (value == null) {
            return f.format(0);
        }
        // BigDecimal is formatted as is, keeping its full precision.
        if (value instanceof BigDecimal) {
            return f.format(value);
        }
        if (value instanceof Double || value instanceof Float) {
            return f.format(value.doubleValue());
        }
        // Other numbers are taken as long, so integer types print exactly.
        return f.format(value.longValue());
    }

    public static String format(Number value) {
        // For example, 1234 gives "1,234" and 1234.567 gives "1,234.57".
        return pattern(value, "#,##0.##");
    }

    public static String formatAmount(Number value) {
        return format(value);
    }

    public static String formatDiamond(Number value) {
        return format(value);
    }

    public static String formatGold(Number value) {
        return format(value);
    }

    public static String formatNumber(Number value) {
        return format(value);
    }

    public static String formatCommaPointOne(Number value) {
        return pattern(value, "#,##0.#");
    }
}
