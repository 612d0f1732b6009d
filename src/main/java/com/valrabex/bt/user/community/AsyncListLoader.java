/*
 * Runs one list load on a background thread and hands the result back to the thread that built the
 * loader. start2 spawns a thread for run(), which calls the subclass's loadData with the runner,
 * closes the runner and posts the list to a LoaderHandler. That handler calls deliverResult, which
 * chooses onLoaded or onFailed. cancel closes the runner, removes a queued result and sets a flag
 * that stops any further callbacks. Set the listener before start2, or onStart is skipped.
 */
package com.valrabex.bt.user.community;

import android.os.Handler;
import android.os.Message;

import com.rentalor.http.task.HttpTaskRunner;
import com.rentalor.util.DebugLog;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

import java.util.List;

public abstract class AsyncListLoader implements Runnable {

    private final int MSG_DONE = 1;
    private boolean cancelled;
    private LoadListener listener;
    private HttpTaskRunner taskRunner;
    private Handler handler;

    public AsyncListLoader() {
        // LoaderHandler calls the no-argument Handler constructor, so it binds to the Looper of
        // the constructing thread. The loader must therefore be built on a thread that has a
        // Looper.
        handler = new LoaderHandler(this);
        taskRunner = HttpTaskRunner.create( 15000);
    }

    void deliverResult(List<InviteFriendPkg> list) {
        if (listener != null && !cancelled) {
            // A null list, which includes any Throwable thrown from loadData, leads to onFailed.
            // An empty list counts as success and goes to onLoaded.
            if (list == null) {
                listener.onFailed();
            } else {
                listener.onLoaded(list);
            }
        }
    }

    private void notifyStart() {
        if (listener != null && !cancelled) {
            listener.onStart();
        }
    }

    private void closeTask() {
        try {
            taskRunner.close();
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 实际的异步加载动作执行在这个方法中，需实现该方法。
     * <p>
     * <b>注意：</b>
     * <p>该方法执行于非UI线程。
     *
     * @param runner a {@link HttpTaskRunner}
     * @return 返回读取的数据结果。
     */
    protected abstract List<InviteFriendPkg> loadData(HttpTaskRunner runner);

    protected void start2() {
        new Thread(this).start();
        // When start2 runs on the handler's thread, onStart fires before the result. The result
        // arrives as a queued message, which cannot be handled until this call returns.
        notifyStart();
    }

    /**
     * 设置回调接口
     *
     * @param listener a {@link LoadListener}
     */
    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * 取消异步加载。
     */
    public void cancel() {
        this.closeTask();
        handler.removeMessages(MSG_DONE);
        cancelled = true;
    }

    protected String getTaskName() {
        return getClass().getSimpleName();
    }

    @Override
    public void run() {
        List<InviteFriendPkg> result = null;
        try {
            result = loadData(taskRunner);
        } catch (Throwable e) {
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        } finally {
            // The runner is closed after every load and never recreated, so it serves only one
            // loadData call.
            closeTask();
        }

        Message msg = handler.obtainMessage();
        msg.what = MSG_DONE;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
