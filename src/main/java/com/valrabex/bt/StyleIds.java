/*
 * Re-exports two generated style resource ids as int constants.
 */
package com.valrabex.bt;

/**
 * Dialog style ids.
 */
public final class StyleIds {
    public static final int image_dialog_style = R.style.image_dialog_style;
    public static final int share_dialog_style = R.style.share_dialog_style;
}
