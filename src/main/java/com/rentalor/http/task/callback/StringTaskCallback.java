package com.rentalor.http.task.callback;

/**
 * Callback of a {@link com.rentalor.http.task.RequestTask} that reads the response body as text.
 * onTaskPre, onParsed, onTaskFailed and onFinish run on the main thread; parseResponse and validate
 * run on the task's background thread.
 *
 * @param <R> the type the response is parsed into
 */
public interface StringTaskCallback<R> {

    /**
     * Before the request is sent.
     */
    void onTaskPre();

    /**
     * Turns the response body into the result.
     */
    R parseResponse(String response);

    /**
     * Whether the response of this result may be kept in the cache, for a later task that reads
     * the cache.
     */
    boolean validate(R result);

    /**
     * The parsed result.
     */
    void onParsed(R result);

    /**
     * The request failed: an HTTP status, or -1 when no response came or it could not be read.
     */
    void onTaskFailed(int code, String message);

    /**
     * After onParsed or onTaskFailed; not called for a cancelled task.
     */
    void onFinish();
}
