/*
 * Re-exports the one dimension resource id used here as a constant.
 */
package com.valrabex.bt;

/**
 * Dimension ids.
 */
public final class DimenIds {
    public static final int home_list_header_height = R.dimen.home_list_header_height;
}
