package com.valrabex.bt;

/**
 * String ids.
 */
public final class StringRes {
    public static final int load_failed = R.string.load_failed;
    public static final int toast_press_again_exit = R.string.toast_press_again_exit;
}
