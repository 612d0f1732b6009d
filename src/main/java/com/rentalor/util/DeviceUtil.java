/*
 * Reads device facts through the application Context from AppUtil.getContext(), fresh on each call
 * except the status bar height, which is read once. The network checks share getActiveNetwork, so
 * a missing ConnectivityManager or no active network makes them report no connection rather than
 * throw.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * The device: screen size, status bar, identity, OS version and the network state.
 */
public class DeviceUtil {

    /** Height of the status bar in pixels, read from the system dimension (0 if it has none). */
    public static int statusBarHeight = readStatusBarHeight();

    /**
     * Runs once, when the class initialises statusBarHeight; a null context at that moment leaves
     * the height at 0.
     */
    private static int readStatusBarHeight() {
        Context context = AppUtil.getContext();
        if (context == null) {
            return 0;
        }
        // getIdentifier gives 0 when the platform has no such dimension, which is why only a
        // positive id is looked up.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Screen sizes come from the application resources' display metrics, in pixels.
     */
    public static int getScreenWidth() {
        return AppUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppUtil.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** Top of the window's visible frame, that is below the status bar when one is shown. */
    public static int getVisibleTop(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * A null setting becomes "", so callers can concatenate or compare without a null check.
     */
    public static String getDeviceId2() {
        String id = Settings.Secure.getString(AppUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUnavailable() {
        return !isNetworkAvailable();
    }

    /**
     * The network must be both connected and of mobile type, so Wi-Fi or a network still
     * connecting gives false.
     */
    public static boolean isMobileNetwork() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
