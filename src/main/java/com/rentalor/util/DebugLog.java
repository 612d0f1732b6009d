package com.rentalor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Debug logging through android.util.Log. It is switched on only in a debuggable build of the
 * app; otherwise nothing is written.
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static boolean isEnabled() {
        Context context = AppUtil.getContext();
        // Checked on every call. Before AppUtil.init nothing is logged.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (isEnabled()) {
            // String.valueOf writes a null message as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
