package com.valrabex.bt.cache;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A hub between the screens and one kind of change: screens register a listener of type L, the
 * owner announces a change with load(action, data) and dispatch passes it to the listeners; and
 * it runs the requests that make the change on the server, one per id. Used on the main thread.
 *
 * @param <L> the listener type
 * @param <D> the type of the data announced
 */
public abstract class AbstractRequestCache<L, D> {

    private final List<L> listeners = new ArrayList<>();
    private final SparseArray<RequestTask> requests = new SparseArray<>();

    public void addListener(L listener) {
        // Null and repeats are ignored, so each listener hears a change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(L listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener);
    }

    /**
     * Announces a change to the listeners registered at the time of dispatch.
     *
     * @param delayed true: dispatch from the main looper after the current work; false: at once
     */
    @SuppressWarnings("unchecked")
    public void load(boolean delayed, final String action, final Object data) {
        // The cast to D is unchecked; data of the wrong type fails only where the subclass uses
        // it.
        if (delayed) {
            // The copy is made when the post runs, so listeners added in the meantime are
            // included.
            new Handler(Looper.getMainLooper()).post(() -> dispatch(new ArrayList<>(listeners), action, (D) data));
        } else {
            dispatch(new ArrayList<>(listeners), action, (D) data);
        }
    }

    /**
     * Passes a change to the listeners; the list is a copy, so a listener may unregister here.
     */
    protected abstract void dispatch(List<L> listeners, String action, D data);

    /**
     * Sends a request under the given id, replacing a running request of the same id.
     */
    protected void startRequest(int id, RequestParams params, BaseRequestCallback callback) {
        // Cancel first, so at most one task per id is kept.
        cancelRequest(id);
        RequestTask task = new RequestTask(params);
        task.setCallback(callback);
        requests.put(id, task);
        task.execute();
    }

    protected boolean isRequestActive(int id) {
        RequestTask task = requests.get(id);
        // A finished task stays in the map but reads as inactive.
        return task != null && task.isRunning();
    }

    protected void cancelRequest(int id) {
        RequestTask task = requests.get(id);
        if (task != null) {
            task.cancel();
            requests.remove(id);
        }
    }

    /**
     * Cancels every request and forgets every listener.
     */
    public void destroy() {
        for (int i = 0; i < requests.size(); i++) {
            requests.valueAt(i).cancel();
        }
        // After this the cache can take new listeners and requests again.
        requests.clear();
        listeners.clear();
    }
}
