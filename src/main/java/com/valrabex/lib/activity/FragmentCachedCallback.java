/*
 * Handles a task that reads cached data first, as started by executeCachedTask. Each outcome is
 * dropped when the fragment is finishing; otherwise the fragment updates its views, and when
 * retryOnError is set it either ends the chain through onFinished, if shouldRetry answers true, or
 * sends the same request to the network through startRequest, which replaces the fragment's task.
 */
package com.valrabex.lib.activity;

import com.rentalor.http.request.RequestParams;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.TaskResult;

final class FragmentCachedCallback extends BaseRequestCallback {

    final JzydHttpFrameFragment fragment;
    private RequestParams request;
    /**
     * Set from loadCached's flag; when false, the cached outcome alone ends the task.
     */
    private boolean retryOnError;

    FragmentCachedCallback(JzydHttpFrameFragment fragment, RequestParams request, Class pClassOfT, boolean isCachedPriority) {
        super(pClassOfT);
        this.fragment = fragment;
        this.request = request;
        this.retryOnError = isCachedPriority;
    }

    @Override
    public void onTaskPre() {
        if (!fragment.isFinishing()) {
            fragment.resetAllViews();
        }
    }

    @Override
    public void onTaskFailed(int errorType, String errorMessage) {

        if (fragment.isFinishing()) {
            fragment.httpTask = null;
        } else {
            fragment.handleError(errorType, errorMessage, retryOnError);
            if (retryOnError) {
                if (fragment.shouldRetry(false)) {
                    fragment.onFinished(false);
                    fragment.httpTask = null;
                } else {
                    // The failed read leaves no content to keep, so the follow-up gets false and
                    // handles its outcome fully: hiding loading and showing content, the error
                    // view or onError.
                    fragment.startRequest(request, resultClass, false);
                }
            } else {
                fragment.httpTask = null;
            }
        }
    }

    @Override
    public void onParsed(TaskResult cacheResult) {
        fragment.onTaskComplete(cacheResult);
        super.onParsed(cacheResult);
    }

    @Override
    public void onTaskData(Object data) {
        fragment.onDataReceived(data);
    }

    @Override
    public void onTaskResult(Object o) {
        if (fragment.isFinishing()) {
            fragment.httpTask = null;
        } else {
            boolean isValidData = fragment.handleResult(o, retryOnError);
            if (retryOnError) {
                if (fragment.shouldRetry(isValidData)) {
                    fragment.onFinished(isValidData);
                    fragment.httpTask = null;
                } else {
                    // Passing isValidData means that after valid cache the network outcome changes
                    // the views only on invalid data, while after invalid cache it updates them
                    // fully.
                    fragment.startRequest(request, resultClass, isValidData);
                }
            } else {
                fragment.httpTask = null;
            }
        }
    }
}
