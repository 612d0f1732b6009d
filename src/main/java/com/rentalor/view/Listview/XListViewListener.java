package com.rentalor.view.Listview;

/**
 * Told by an XListView when the user pulls to refresh or reaches the load-more footer. Each
 * returns whether a load was started: on false the list ends its refreshing or loading state at
 * once.
 */
public interface XListViewListener {

    /**
     * Returning false ends the refreshing state at once, so the header stops spinning.
     */
    boolean onRefresh();

    boolean onLoadMore();
}
