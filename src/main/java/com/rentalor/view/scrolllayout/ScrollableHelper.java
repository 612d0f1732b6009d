package com.rentalor.view.scrolllayout;

import android.view.View;

/**
 * Knows which page's scrollable view the ScrollableLayout hands the scrolling to.
 */
public class ScrollableHelper {

    /**
     * Null until set, in which case isTop is always true.
     */
    private ScrollLayoutChild currentContainer;

    public void setCurrentScrollableContainer(ScrollLayoutChild container) {
        this.currentContainer = container;
    }

    /** True when the current page's view is scrolled to its top (or there is none). */
    boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        // canScrollVertically(-1) is false when nothing is left above.
        return view == null || !view.canScrollVertically(-1);
    }
}
