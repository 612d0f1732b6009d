/*
 * Calls the fragment's scrollToTop when the list is scrolled up onto position 0 while pull refresh
 * is enabled and not running.
 */
package com.valrabex.bt.activity.message.board;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final MsgBoardActFra fragment;

    LoadMoreScrollListener(MsgBoardActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only when the first visible position changes; for example, 3 to 0 makes both
        // scrollUp and bottomReached true. The new position is stored either way.
        if (fragment.lastFirstVisibleItem != firstVisibleItem) {
            boolean scrollUp = fragment.lastFirstVisibleItem > firstVisibleItem;
            boolean bottomReached = firstVisibleItem == 0;
            boolean pullRefreshEnabled = fragment.isPullRefreshEnabled();
            boolean pullRefreshed = fragment.isRefreshing();
            boolean shouldLoadMore = scrollUp && bottomReached && pullRefreshEnabled && !pullRefreshed;
            if (shouldLoadMore) {
                fragment.scrollToTop();
            }

            fragment.lastFirstVisibleItem = firstVisibleItem;
        }
    }
}
