/*
 * Handles the network request that startRequest sends after a cached read. Views change only while
 * the fragment is not finishing, through onRequestStart, handleErrorWithRetry and handleDataResult
 * with the cache-priority flag; the fragment's task reference is cleared after every failure or
 * result, finishing or not.
 */
package com.valrabex.lib.activity;

import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.TaskResult;

final class FragmentDataCallback extends BaseRequestCallback {

    final JzydHttpFrameFragment fragment;
    private boolean retryOnError;

    public FragmentDataCallback(JzydHttpFrameFragment fragment, Class pClassOfT, boolean isCachedPriority) {
        super(pClassOfT);
        this.fragment = fragment;
        this.retryOnError = isCachedPriority;
    }

    @Override
    public void onTaskPre() {
        if (!fragment.isFinishing()) {
            fragment.onRequestStart(retryOnError);
        }
    }

    @Override
    public void onTaskFailed(int errorType, String errorMessage) {
        if (!fragment.isFinishing()) {
            fragment.handleErrorWithRetry(errorType, errorMessage, retryOnError);
        }
        fragment.httpTask = null;
    }

    @Override
    public void onParsed(TaskResult result) {
        fragment.onResultReceived(result);
        super.onParsed(result);
    }

    @Override
    public boolean isResultValid(TaskResult cacheResult) {
        // A finishing fragment treats every result as invalid; otherwise a result must be non-null
        // with status 1.
        return fragment.isFinishing() ? false : fragment.isSuccessful(cacheResult);
    }

    @Override
    public void onTaskData(Object data) {
        fragment.onDataReceived(data);
    }

    @Override
    public void onTaskResult(Object o) {
        if (!fragment.isFinishing()) {
            fragment.handleDataResult(o, retryOnError);
        }
        fragment.httpTask = null;
    }
}
