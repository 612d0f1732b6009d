package com.rentalor.util;

import android.content.Context;

/**
 * Holds the application Context for the library's static utilities; the app hands it in at its start.
 */
public class AppUtil {

    /**
     * Keeps the application context so a passed activity is not held.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
