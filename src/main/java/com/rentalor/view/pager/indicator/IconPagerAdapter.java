package com.rentalor.view.pager.indicator;

/**
 * A pager adapter that IconPageIndicator follows. getRealCount is the number of pages without the
 * repeats of a looping adapter; getIconResId gives a page's icon, 0 for the indicator's own dot.
 */
public interface IconPagerAdapter {

    /**
     * select maps pager positions onto this count with modulo.
     */
    int getRealCount();

    default int getIconResId(int index) {
        return 0;
    }

    /** Whether the indicator shows at all. */
    default boolean isIndicatorEnabled() {
        return true;
    }
}
