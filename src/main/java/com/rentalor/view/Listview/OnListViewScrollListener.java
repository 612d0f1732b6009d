package com.rentalor.view.Listview;

import android.widget.AbsListView;

/**
 * The scroll listener an XListView forwards its scroll events to, besides its own handling.
 */
public interface OnListViewScrollListener extends AbsListView.OnScrollListener {
}
