package com.valrabex.Better.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.rentalor.util.DensityUtil;

/**
 * Backgrounds of the sign-in and interest pages: rounded input fields and buttons.
 */
public class DrawableUtil {

    /**
     * This colour is shared by both button kinds.
     */
    private static final int PRIMARY_COLOR = 0xffff5a5f;
    private static final int DISABLED_COLOR = 0xffcccccc;

    /**
     * A white field with a light gray border.
     */
    public static Drawable getInputBg() {
        GradientDrawable drawable = createRounded(0xffffffff);
        // The border is 1 dp converted to pixels for this screen.
        drawable.setStroke(DensityUtil.dpToPx(1F), 0xffdddddd);
        return drawable;
    }

    /**
     * The main action button: filled in the app's color, or gray when it can't be tapped.
     */
    public static Drawable getPrimaryButtonBg(boolean enabled) {
        return createRounded(enabled ? PRIMARY_COLOR : DISABLED_COLOR);
    }

    /**
     * A button that turns to the app's color once the page's choice is complete.
     */
    public static Drawable getEnableButtonBg(boolean enabled) {
        return createRounded(enabled ? PRIMARY_COLOR : DISABLED_COLOR);
    }

    private static GradientDrawable createRounded(int color) {
        // A new drawable on each call means a change to one view's background can't reach another.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtil.dpToPx(4F));
        return drawable;
    }
}
