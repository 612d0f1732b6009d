package com.rentalor.util;

/**
 * Number parsing with defaults, and count texts for display.
 */
public class NumberUtil {

    private static final int TEN_THOUSAND = 10000;

    /** The int in the text (spaces around allowed), or the default if it does not parse. */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Values out of int range, such as "3000000000", also give the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The long in the text (spaces around allowed), or the default if it does not parse. */
    public static long parseLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The number in the text, decimals allowed, or the default if it does not parse. */
    public static float parseNumber(String text, float defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3", "NaN" and "Infinity".
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A count for display: "0" for a missing or unparsable count, the number itself below ten
     * thousand, and tens of thousands with one decimal above, e.g. 12345 gives "1.2万".
     */
    public static String formatCount(String count) {
        long value = parseLong(count, 0L);
        // Negative counts land here and print as they are.
        if (value < TEN_THOUSAND) {
            return String.valueOf(value);
        }
        // This truncates rather than rounds: 19999 gives 19 tenths, "1.9万", and 10000 gives 10,
        // "1万".
        long tenths = value * 10 / TEN_THOUSAND;
        return tenths % 10 == 0 ? (tenths / 10) + "万" : (tenths / 10) + "." + (tenths % 10) + "万";
    }

    /** The count plus one, or minus one but not below zero; an unparsable count counts as 0. */
    public static String plusOrMinusOne(String count, boolean plus) {
        int value = parseInt(count, 0);
        // Minus one on 0 stays 0.
        value = plus ? value + 1 : Math.max(0, value - 1);
        return String.valueOf(value);
    }
}
