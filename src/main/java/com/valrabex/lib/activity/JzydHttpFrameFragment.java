/*
 * Drives a single data-loading task per fragment and maps its outcome onto view hooks that
 * subclasses supply. load and refresh run executeTask with FragmentRefreshCallback; loadCached
 * runs executeCachedTask, whose task reads cache and whose FragmentCachedCallback may chain a
 * network request through startRequest and FragmentDataCallback. The callbacks share this package,
 * read and clear httpTask, and call back into the handle and show methods below. A new load starts
 * only when the fragment is not finishing and no task is running.
 */
package com.valrabex.lib.activity;

import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.valrabex.lib.http.CacheEntry;
import com.valrabex.lib.http.TaskResult;

/**
 * HTTP异步加载数据的Fragment。
 * 业务Fragment继承此类，自定义网络执行的结果各种状态的UI创建和修改。
 */
public abstract class JzydHttpFrameFragment<T> extends JzydFragment {

    /**
     * 当前页面执行的异步网络任务
     */
    RequestTask httpTask;


    /**
     * 最近一次执行任务时设置的请求标记，默认为false
     */
    private boolean requesting;

    /**
     * 取得本次任务的请求参数和结果类型，返回null时任务不带请求参数执行
     */
    protected abstract CacheEntry readCache(Object... params);

    /**
     * 缓存结果处理后继续发起网络请求
     */
    void startRequest(RequestParams request, Class<?> resultClass, boolean isCachedPriority) {
        // Called by FragmentCachedCallback after the cached outcome; httpTask is replaced without
        // cancelling, and the calling callback leaves the field to this new task.
        requesting = true;
        httpTask = new RequestTask(request);
        httpTask.setCallback(new FragmentDataCallback(this, resultClass, isCachedPriority));
        httpTask.execute();
    }

    /**
     * Example: load(x) calls readCache(x); with an entry, the task sends entry.request and
     * validates results with isSuccessful, while refresh(x) does the same but sets requesting to
     * false and keeps the base validity check.
     */
    private boolean executeTask(boolean networkVisiable, Object... params) {
        boolean result;
        if (!isFinishing() && !isTaskRunning()) {
            CacheEntry cacheDatas = readCache(params);
            requesting = networkVisiable;
            if (cacheDatas == null) {
                // No entry: the task runs with null params and a null result class.
                httpTask = new RequestTask(null);
                httpTask.setCallback(new FragmentRefreshCallback(this, null, networkVisiable));
            } else {
                httpTask = new RequestTask(cacheDatas.request);
                httpTask.setCallback(new FragmentRefreshCallback(this, cacheDatas.resultClass, networkVisiable));
            }
            httpTask.execute();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean executeCachedTask(boolean networkVisiable, Object... params) {
        boolean result;
        if (!isFinishing() && !isTaskRunning()) {
            CacheEntry cacheDatas = readCache(params);
            requesting = true;
            if (cacheDatas == null) {
                httpTask = new RequestTask(null);
                // With no entry, the chained network request, if one is sent, also gets null
                // params.
                httpTask.setCallback(new FragmentCachedCallback(this, null, null, networkVisiable));
            } else {
                httpTask = new RequestTask(cacheDatas.request);
                httpTask.setCallback(new FragmentCachedCallback(this, cacheDatas.request, cacheDatas.resultClass, networkVisiable));
            }
            // The only task set to read cache; executeTask never sets this.
            httpTask.setReadCache(true);
            httpTask.execute();
            result = true;
        } else {
            result = false;
        }
        return result;

    }

    /**
     * 取消异步网络请求
     */
    protected void cancelTask() {
        // A task that has already finished is neither cancelled nor cleared here.
        if (httpTask != null && httpTask.isRunning()) {
            httpTask.cancel();
            httpTask = null;
        }
    }

    /**
     * 是否有正在执行的任务
     *
     * @return 返回true则表示不能开启新任务
     */
    public boolean isTaskRunning() {
        return httpTask != null && httpTask.isRunning();
    }


    protected abstract void showLoadingView();

    protected abstract void showErrorView();

    protected abstract void hideLoading();

    /**
     * 任务开始前重置各个View
     */
    protected void refreshAllViews() {
        // Same steps as resetAllViews; refresh callbacks call this one and cached callbacks call
        // resetAllViews, so subclasses can override them apart.
        showLoadingView();
        hideContentView();
        hideEmptyView();
        showEmptyView();
    }

    public void resetAllViews() {
        showLoadingView();
        hideContentView();
        hideEmptyView();
        showEmptyView();
    }

    abstract protected void hideContentView();

    abstract protected void showEmptyView();

    /**
     * 隐藏空View
     */
    abstract protected void hideEmptyView();

    abstract protected void showContent();

    protected void refreshViewsAndHide() {
        hideLoading();
        showLoadingView();
        hideContentView();
        hideEmptyView();
    }

    public boolean isRequesting() {
        return requesting;
    }

    protected abstract boolean isValidData(T data);

    protected void onDataReceived(T data) {
    }

    protected abstract void onError(int code, String msg);

    protected void handleError(int status, String message, boolean isCachedPriority) {
        // Under cache priority a failed read leaves the views unchanged while
        // FragmentCachedCallback goes on to the network.
        if (!isCachedPriority) {
            this.hideLoading();
            this.showErrorView();
        }
    }

    /**
     * 校验数据并切换View
     *
     * @return 数据是否有效
     */
    protected boolean handleResult(T data, boolean isCachedPriority) {
        // Three cases: valid data shows content; invalid data under cache priority changes
        // nothing; invalid data otherwise shows the error view.
        boolean valid = isValidData(data);
        if (valid) {
            this.hideLoading();
            this.showContent();
        } else {
            if (!isCachedPriority) {
                this.hideLoading();
                this.showErrorView();
            }
        }
        return valid;
    }

    protected boolean shouldRetry(boolean b) {
       // With false, FragmentCachedCallback always sends the follow-up request; a subclass
       // returning true ends the chain at onFinished instead.
       return false;
    }

    /**
     * 缓存加载并且继续进行网络请求加载
     */
    protected boolean loadCached(Object... params) {
        // Always true, so the cached callback's follow-up path is on.
        return executeCachedTask(true, params);
    }


    protected void onResultReceived(TaskResult<T> result) {
    }

    protected void onTaskSuccess(TaskResult<T> result) {
    }

    protected void showData(T data) {
        hideLoading();
        if (isValidData(data)) {
            showContent();
        } else {
            showErrorView();
        }
    }

    protected void onTaskComplete(TaskResult<T> result) {
    }

    /**
     * 异步加载数据
     *
     * @return 是否开始本次加载，已有任务在执行或页面已结束时返回false
     */
    public boolean load(Object... params) {
        return executeTask(true, params);
    }

    public boolean refresh(Object... params) {
        return executeTask(false, params);
    }

    public boolean isSuccessful(TaskResult<T> result) {
        // Null gives false; only status 1 gives true.
        return result != null && result.isSuccess();
    }

    public void reportError(int code, String message) {
        hideLoading();
        onError(code, message);
    }

    protected void handleErrorWithRetry(int status, String message, boolean isCachedPriority) {
        if (!isCachedPriority) {
            hideLoading();
            onError(status, message);
        }
    }

    protected void handleDataResult(T data, boolean isCachedPriority) {
        // Under cache priority, valid data leaves the views as the cached step set them, and
        // invalid data shows the loading and error views.
        if (isCachedPriority) {
            if (!isValidData(data)) {
                showLoadingView();
                showErrorView();
            }
        } else {
            hideLoading();
            if (isValidData(data)) {
                showContent();
            } else {
                showErrorView();
            }
        }
    }

    /**
     * 请求完成后切换到内容View
     */
    protected void onFinished(boolean isCachedPriority) {
        // Called with false after a failed read and with isValidData after a result: valid cache
        // changes nothing, otherwise loading is hidden and content shown.
        if (!isCachedPriority) {
            hideLoading();
            showContent();
        }
    }

    protected void onRequestStart(boolean isCachedPriority) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy has cancelled the id-keyed requests; httpTask is held apart
        // from them, so it is cancelled here.
        cancelTask();
    }
}
