package com.valrabex.lib.activity;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.rentalor.http.task.callback.StringTaskCallback;
import com.valrabex.lib.stat.PageTracker;

/**
 * 基础FragmentActivity，扩展ExFragmentActivity
 */
public abstract class JzydFragmentActivity extends ExFragmentActivity {

    /**
     * The running requests of this page by id; all are cancelled in onDestroy.
     */
    private final SparseArray<RequestTask> httpTasks = new SparseArray<RequestTask>();

    /**
     * Puts the view in the content frame under the title bar, then runs the init hooks if they
     * have not run.
     */
    @Override
    public void setContentView(View view) {
        getDecorView().getContentFrame().addView(view);
        initContent();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Records an analytics event.
     */
    public void trackEvent(String eventId) {
        PageTracker.onEvent(this, eventId);
    }

    public void trackEvent(String eventId, String label) {
        PageTracker.onEvent(this, eventId, label);
    }

    /**
     * Sends a request under an id, in place of a request of that id still running. The callback
     * may be null.
     */
    public void executeHttpTask(int id, RequestParams params, StringTaskCallback<?> callback) {
        abortHttpTask(id);
        RequestTask task = new RequestTask(params);
        task.setCallback(callback);
        httpTasks.put(id, task);
        task.execute();
    }

    public boolean isHttpTaskRunning(int id) {
        RequestTask task = httpTasks.get(id);
        return task != null && task.isRunning();
    }

    /**
     * Cancels the request of that id; its callback hears nothing more.
     */
    public void abortHttpTask(int id) {
        RequestTask task = httpTasks.get(id);
        if (task != null) {
            task.cancel();
            httpTasks.remove(id);
        }
    }

    /**
     * The class name, as log tag.
     */
    public String simpleTag() {
        return getClass().getSimpleName();
    }

    /**
     * A back button that finishes the activity.
     */
    public View addTitleLeftBackView() {
        return addTitleLeftBackView(v -> finish());
    }

    public void addTitleMiddleView(View view, ViewGroup.LayoutParams params) {
        getDecorView().addTitleMiddleView(view, params);
    }

    public void addTitleRightView(View view, ViewGroup.LayoutParams params) {
        getDecorView().addTitleRightView(view, params);
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < httpTasks.size(); i++) {
            httpTasks.valueAt(i).cancel();
        }
        httpTasks.clear();
        // Cleared before super so the image cache keyed by this page's hashCode is dropped while
        // the instance is still valid.
        this.clearImageCache();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(this);
    }

    /**
     * 清除以该页面hashCode为标记的异步图片缓存，在onDestroy里调用。
     */
    protected void clearImageCache() {
        AsyncImageView.clearCache(String.valueOf(hashCode()));
    }

}
