package com.rentalor.view.pager.indicator;

/**
 * A pager adapter whose tabs in a TabTipStripIndicator may carry a tip icon; 0 means none.
 */
public interface TabIconAdapter {

    /**
     * Return a drawable resource id, or 0 for a tab without a tip icon.
     */
    int getPageIconRes(int position);
}
