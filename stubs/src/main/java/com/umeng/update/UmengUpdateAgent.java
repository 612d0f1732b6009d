// A stand-in for the Umeng update SDK, which is not served.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Checks for a newer version of the app. There is no update service here, so every check finds no
 * update: the listener, if one is set, hears status 1 (no update) on the main thread, and nothing
 * is downloaded or shown.
 */
public class UmengUpdateAgent {

    static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    // The network and pop-up settings only matter once an update is found.
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    // Nothing is ever downloaded and no update dialog is shown, so these listeners are never told
    // anything.
    public static void setDownloadListener(Object listener) {
    }

    public static void setDialogListener(Object listener) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            });
        }
    }

    // Only called with a found update, which the stand-in never has.
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
