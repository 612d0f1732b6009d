/*
 * Handles the task started by load or refresh. Before the task it resets the views, failures go to
 * reportError and results to showData while the fragment is not finishing, and the fragment's task
 * reference is cleared after each failure or result.
 */
package com.valrabex.lib.activity;

import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.TaskResult;

final class FragmentRefreshCallback extends BaseRequestCallback{

    final JzydHttpFrameFragment fragment;
    /**
     * True for load, false for refresh: only load checks results with the fragment's isSuccessful,
     * while refresh keeps the base check.
     */
    private boolean validateCache;

    public FragmentRefreshCallback(JzydHttpFrameFragment fragment, Class pClassOfT, boolean validateCache) {
        super(pClassOfT);
        this.fragment = fragment;
        this.validateCache = validateCache;
    }

    @Override
    public void onTaskPre() {
        if (!fragment.isFinishing()) {
            fragment.refreshAllViews();
        }
    }

    @Override
    public void onTaskFailed(int errorType, String errorMessage) {
        if (!fragment.isFinishing()) {
            fragment.reportError(errorType, errorMessage);
        }
        fragment.httpTask = null;
    }

    @Override
    public void onParsed(TaskResult cacheResult) {
        fragment.onTaskSuccess(cacheResult);
        super.onParsed(cacheResult);
    }

    @Override
    public boolean isResultValid(TaskResult cacheResult) {
        return fragment.isFinishing() ? false : validateCache ? fragment.isSuccessful(cacheResult) : super.isResultValid(cacheResult);
    }

    @Override
    public void onTaskData(Object data) {
        fragment.onDataReceived(data);
    }

    @Override
    public void onTaskResult(Object o) {
        if (!fragment.isFinishing()) {
            fragment.showData(o);
        }
        fragment.httpTask = null;
    }
}
