package com.rentalor.view.exlistview;

import android.widget.AbsListView;

/**
 * Scroll events of an ExListViewback, plus the distance of a downward over-scroll past its end.
 */
public interface ExListViewListener extends AbsListView.OnScrollListener {

    /**
     * Implementers must also provide the two inherited AbsListView scroll callbacks.
     */
    void onOverScroll(int scrollY);
}
