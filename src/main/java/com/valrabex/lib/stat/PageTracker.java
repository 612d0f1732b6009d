/*
 * Static hooks for events, page visits and errors that keep no state: events and page visits are
 * written at debug level and errors at error level, all under one tag.
 */
package com.valrabex.lib.stat;

import android.content.Context;
import android.util.Log;

/**
 * Analytics events, page visits and errors. No analytics service is linked, so they go to the
 * debug log.
 */
public class PageTracker
{
    private static final String TAG = "PageTracker";

    public static void onEvent(Context context, String eventId)
    {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label)
    {
        Log.d(TAG, "event " + eventId + " [" + label + "]");
    }

    public static void onPageResume(Context context)
    {
        // The page is named by the context's simple class name, so each Activity shows as its own
        // class.
        Log.d(TAG, "page resume " + context.getClass().getSimpleName());
    }

    public static void onPagePause(Context context)
    {
        Log.d(TAG, "page pause " + context.getClass().getSimpleName());
    }

    public static void reportError(Context context, String error)
    {
        Log.e(TAG, "error " + error);
    }

    public static void reportError(Context context, Throwable error)
    {
        // Passing the Throwable puts its stack trace in the log.
        Log.e(TAG, "error", error);
    }
}
