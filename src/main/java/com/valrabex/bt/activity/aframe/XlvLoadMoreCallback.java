/*
 * Receives the answer to a next-page request started by BtHttpFrameXlvFragment.loadNextPage and
 * passes the items to appendResult, which advances the page count and may end load-more.
 */
package com.valrabex.bt.activity.aframe;

import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Callback of a next page: its items are appended to the list.
 */
final class XlvLoadMoreCallback extends BaseRequestCallback {

    final BtHttpFrameXlvFragment fragment;

    XlvLoadMoreCallback(BtHttpFrameXlvFragment fragment, Class resultClass) {
        super(resultClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String message) {
        // Nothing runs once the page is finishing. On failure both the footer and the header are
        // stopped, so no spinner stays shown.
        if (!fragment.isFinishing()) {
            fragment.getListView().stopLoadMore();
            fragment.getListView().stopRefresh();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskResult(Object data) {
        if (!fragment.isFinishing()) {
            fragment.getListView().stopLoadMore();
            fragment.appendResult(data);
        }
    }
}
