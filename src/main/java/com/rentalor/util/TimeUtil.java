package com.rentalor.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts in the device's time zone.
 */
public class TimeUtil {

    /** E.g. "2015-06-01". */
    public static String formatDate(long timeMillis) {
        // A new formatter per call, because SimpleDateFormat keeps state and must not be shared
        // between threads. The fixed locale keeps the text the same whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /** E.g. "2015-06-01 08:30". */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timeMillis));
    }
}
