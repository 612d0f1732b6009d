/*
 * Adds analytics events and request bookkeeping to a fragment: tasks run under caller-chosen int
 * ids, one per id, and all are cancelled when the fragment is destroyed.
 */
package com.valrabex.lib.activity;

import android.util.SparseArray;

import com.rentalor.activity.ExFragment;
import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.stat.PageTracker;

/**
 * 基础Fragment，扩展ExFragment
 */
public abstract class JzydFragment extends ExFragment {

    /**
     * A task stays here after finishing until its id is reused or cancelled or the fragment is
     * destroyed, which is why hasRequest also checks isRunning.
     */
    private final SparseArray<RequestTask> requests = new SparseArray<>();


    protected void trackEvent(String eventId, String label) {
        PageTracker.onEvent(getActivity(), eventId, label);
    }

    public void trackEvent(String message) {
        PageTracker.onEvent(getActivity(), message);
    }

    /**
     * Runs a request under the id, in place of one still running under it.
     */
    public void request(int id, RequestParams params, BaseRequestCallback<?> callback) {
        // Stops the old task rather than only dropping its reference when put overwrites the slot.
        cancelRequest(id);
        RequestTask task = new RequestTask(params);
        task.setCallback(callback);
        requests.put(id, task);
        task.execute();
    }

    /**
     * Whether a request runs under the id.
     */
    public boolean hasRequest(int id) {
        RequestTask task = requests.get(id);
        return task != null && task.isRunning();
    }

    public void cancelRequest(int id) {
        RequestTask task = requests.get(id);
        if (task != null) {
            task.cancel();
            requests.remove(id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < requests.size(); i++) {
            // Cancels every task still held, finished or not, then empties the map.
            requests.valueAt(i).cancel();
        }
        requests.clear();
    }
}
