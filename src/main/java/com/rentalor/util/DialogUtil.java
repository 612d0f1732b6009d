/*
 * Guards Dialog.show and dismiss with null and state checks, and before showing walks the dialog's
 * Context back to its Activity to skip one that is finishing.
 */
package com.rentalor.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses dialogs without failing when the dialog is missing or its activity is
 * going away.
 */
public class DialogUtil {

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && !isActivityFinishing(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; a context with no Activity
     * underneath counts as not finishing, so the dialog is still shown.
     */
    private static boolean isActivityFinishing(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isFinishing();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
