/*
 * Holds a reference to one Activity and exposes no methods.
 */
package com.rentalor.helper;

import android.app.Activity;

/**
 * Bound to one activity.
 */
public class ActivityHelper {

    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
