package com.valrabex.bt.popup;

/**
 * Receives the tab index chosen by the user.
 */
public interface OnTabSelectListener {
    /**
     * Indices 3 and 4 are the same tab; the index only encodes the sort direction.
     */
    void onTabSelected(int index); // 0-2: plain tabs, 3/4: sort tab ascending/descending
}
