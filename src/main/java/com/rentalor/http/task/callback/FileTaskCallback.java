package com.rentalor.http.task.callback;

import java.io.File;

/**
 * Callback of a {@link com.rentalor.http.task.RequestTask} that saves the response into a file.
 * The task downloads into the file that belongs to its request (for a request without address:
 * the task's cache directory itself) and hands that file to doInBackground.
 * onStart, onProgress, onSuccess and onFinish run on the main thread.
 *
 * @param <R> the type doInBackground makes of the file
 */
public interface FileTaskCallback<R> {

    void onStart();

    /**
     * Download progress in percent, or -1 when the download failed.
     */
    void onProgress(int percent);

    /**
     * On the background thread, after the download.
     */
    R doInBackground(File file);

    void onSuccess(R result);

    /**
     * After onSuccess or a failure; not called for a cancelled task.
     */
    void onFinish();
}
