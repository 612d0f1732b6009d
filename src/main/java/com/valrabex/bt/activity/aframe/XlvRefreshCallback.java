/*
 * Receives the first page reloaded by refreshPage. On success it stops the pull header and passes
 * the answer to showRefreshData, which shows it in place of the list's data.
 */
package com.valrabex.bt.activity.aframe;

import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Callback of a first page reloaded in place by pulling the list.
 */
final class XlvRefreshCallback extends BaseRequestCallback {

    final BtHttpFrameXlvFragment fragment;

    XlvRefreshCallback(BtHttpFrameXlvFragment fragment, Class resultClass) {
        super(resultClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String message) {
        // A failure only stops the header and leaves the shown list as it was. Nothing runs once
        // the page is finishing.
        if (!fragment.isFinishing()) {
            fragment.getListView().stopRefresh();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskResult(Object data) {
        if (!fragment.isFinishing()) {
            fragment.getListView().stopRefresh();
            fragment.showRefreshData(data);
        }
    }
}
