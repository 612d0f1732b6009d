package com.rentalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isIndexValid(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /** The item at the index, or null for a null list or an index out of range. */
    public static <T> T getItem(List<T> list, int index) {
        // Null also comes back for a null element, which the caller cannot tell apart from an
        // index out of range.
        return isIndexValid(list, index) ? list.get(index) : null;
    }

    /** A view of the range, or null for a null list or a range out of bounds. */
    public static <T> List<T> subList(List<T> list, int fromIndex, int toIndex) {
        if (list == null || fromIndex < 0 || toIndex > list.size() || fromIndex > toIndex) {
            return null;
        }
        // The view is backed by the list: writes go through, and structurally changing the list
        // afterwards makes the view fail.
        return list.subList(fromIndex, toIndex);
    }

    public static void clear(Collection<?> collection) {
        if (collection != null) {
            collection.clear();
        }
    }

    /** Joins the items with the separator; a null list gives "". */
    public static String join(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Null items add nothing, so ["a", null, "b"] with "," gives "a,,b".
            sb.append(StringUtils.nullToEmpty(list.get(i)));
        }
        return sb.toString();
    }

    /** Splits on the separator, leaving out empty parts; null or empty text gives an empty list. */
    public static ArrayList<String> split(String text, String separator) {
        ArrayList<String> parts = new ArrayList<String>();
        if (StringUtils.isEmpty(text)) {
            return parts;
        }
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            // Empty pieces are dropped, so "a,,b," with "," gives [a, b].
            if (end > start) {
                parts.add(text.substring(start, end));
            }
            // After the last separator, end is the length, so start passes it and the loop stops.
            start = end + separator.length();
        }
        return parts;
    }
}
