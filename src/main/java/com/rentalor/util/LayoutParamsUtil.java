/*
 * Builds fresh FrameLayout and LinearLayout params for views made in code; each call returns a new
 * object, so a caller may change margins or gravity on it without touching params held by other
 * views.
 */
package com.rentalor.util;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Layout params for views built in code.
 */
public class LayoutParamsUtil {

    /**
     * These alias the ViewGroup constants and can be used as a width or height next to pixel
     * sizes, e.g. frameParams(MATCH_PARENT, DensityUtil.dpToPx(48)).
     */
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static FrameLayout.LayoutParams frameParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * The third value is Gravity flags placing the child inside the FrameLayout, e.g.
     * Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
     */
    public static FrameLayout.LayoutParams frameParamsWithGravity(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    public static FrameLayout.LayoutParams frameMatchParams() {
        return new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
    }

    public static FrameLayout.LayoutParams frameMatchWrap() {
        return new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    }

    public static FrameLayout.LayoutParams frameWrapParams() {
        return new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    }

    /**
     * These linear params carry no weight, so the child keeps the width and height given.
     */
    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    /** The third value is the layout weight: the callers split rows with 1 and give 0 to fixed-size views. */
    public static LinearLayout.LayoutParams linearParamsWithGravity(int width, int height, float weight) {
        // With weight 1 and a width of 0 in a horizontal row, the child takes the space left over
        // after its fixed-size siblings.
        return new LinearLayout.LayoutParams(width, height, weight);
    }

    public static LinearLayout.LayoutParams linearMatchParams() {
        return new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
    }

    public static LinearLayout.LayoutParams linearMatchWrap() {
        return new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    }

    public static LinearLayout.LayoutParams linearWrapMatch() {
        return new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
    }

    public static LinearLayout.LayoutParams linearWrapParams() {
        return new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    }
}
