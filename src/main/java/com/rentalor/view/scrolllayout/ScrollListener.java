package com.rentalor.view.scrolllayout;

/**
 * Told each time a ScrollableLayout scrolls: its scroll position, the largest one (the header
 * scrolled away) and the position before.
 */
public interface ScrollListener {

    /**
     * This is called only on a change; scrolledY stays between 0 and scrollRange.
     */
    void onScroll(int scrolledY, int scrollRange, int lastScrollY);
}
