package com.rentalor.util;

/**
 * Converts density-independent pixels to pixels with the display metrics of the application.
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        float density = AppUtil.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 5.
        return (int) (dp * density + 0.5f);
    }
}
