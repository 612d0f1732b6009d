/*
 * Shows short toasts on the Context from AppUtil.getContext(), so no Activity is needed; a null
 * text shows an empty toast.
 */
package com.rentalor.util;

import android.widget.Toast;

/**
 * Short toasts on the application Context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(AppUtil.getContext(), StringUtils.nullToEmpty(text), Toast.LENGTH_SHORT).show();
    }

    public static void show(int stringRes) {
        Toast.makeText(AppUtil.getContext(), stringRes, Toast.LENGTH_SHORT).show();
    }
}
