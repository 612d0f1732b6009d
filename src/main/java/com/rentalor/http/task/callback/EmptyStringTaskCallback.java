package com.rentalor.http.task.callback;

/**
 * A {@link StringTaskCallback} that does nothing: the body is the result, unchanged, and nothing is
 * cached. Subclasses override the steps they need; used as is for requests whose answer nobody
 * reads.
 */
public class EmptyStringTaskCallback<R> implements StringTaskCallback<R> {

    @Override
    public void onTaskPre() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public R parseResponse(String response) {
        return (R) response;
    }

    @Override
    public boolean validate(R result) {
        return false;
    }

    @Override
    public void onParsed(R result) {
    }

    @Override
    public void onTaskFailed(int code, String message) {
    }

    @Override
    public void onFinish() {
    }
}
