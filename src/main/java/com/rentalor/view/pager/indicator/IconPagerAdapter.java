package com.rentalor.view.pager.indicator;

/**
 * A pager adapter that gives IconPageIndicator an icon per page. getRealCount is the number of
 * pages without the repeats of a looping adapter.
 */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getRealCount();
}
