package com.rentalor.view.scrolllayout;

import android.view.View;

/**
 * A page inside a ScrollableLayout; its scrollable view takes over the scrolling once the layout's
 * header is scrolled away.
 */
public interface ScrollLayoutChild {

    /**
     * This may return null; the page then counts as being at its top.
     */
    View getScrollableView();
}
