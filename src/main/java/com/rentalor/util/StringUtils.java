package com.rentalor.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    /**
     * Checks only the shape: 11 digits starting with 1, with nothing checked about the second
     * digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * \d matches ASCII digits only; full-width digits fail.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /**
     * No sign, no leading dot and no grouping, so ".5", "-1" and "1,000" fail.
     */
    private static final Pattern PRICE = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
    /**
     * Unsigned only: a minus sign is left out, so "-5" gives "5".
     */
    private static final Pattern NUMBER_IN_TEXT = Pattern.compile("\\d+(\\.\\d+)?");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Empty, or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            // A no-break space (U+00A0) is not whitespace for Character.isWhitespace, so it counts
            // as content.
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String nullToDefault(String text, String defaultText) {
        return text == null ? defaultText : text;
    }

    /** Null or empty text gives the default. */
    public static String defaultIfEmpty(String text, String defaultText) {
        return isEmpty(text) ? defaultText : text;
    }

    public static String nullToZero(String text) {
        return nullToDefault(text, "0");
    }

    /** Trims; null stays null. */
    public static String trim(String text) {
        // String.trim removes only characters up to U+0020.
        return text == null ? null : text.trim();
    }

    /** Trims; null gives "". */
    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    /** URL-encodes as UTF-8; null gives "". */
    public static String encode(String text) {
        try {
            // This is form encoding: a space becomes "+", not "%20".
            return URLEncoder.encode(nullToEmpty(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached.
            return nullToEmpty(text);
        }
    }

    /** Joins the parts with the separator; a null array gives "". */
    public static String join(String[] parts, char separator) {
        if (parts == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(nullToEmpty(parts[i]));
        }
        return sb.toString();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /** Only digits, at least one. */
    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /** A price as typed: digits with at most two decimals, e.g. "12" or "12.50". */
    public static boolean isValidPrice(String text) {
        return text != null && PRICE.matcher(text).matches();
    }

    /** A number equal to zero, e.g. "0" or "0.00"; non-numbers are not zero. */
    public static boolean isZero(String text) {
        if (isBlank(text)) {
            return false;
        }
        try {
            // signum ignores scale, so "0.00" and "-0" are both zero.
            return new BigDecimal(text.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The first number in a price text, e.g. "¥ 1,299.00" gives "1299.00"; none gives "". */
    public static String parsePrice(String text) {
        if (text == null) {
            return "";
        }
        // Commas are removed first so that grouping does not cut the number short; "1,299" would
        // otherwise give "1".
        Matcher matcher = NUMBER_IN_TEXT.matcher(text.replace(",", ""));
        return matcher.find() ? matcher.group() : "";
    }

    /** Keeps only the digits; null gives "". */
    public static String filterNumber(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII digits only; full-width digits are dropped.
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
