/*
 * Hands one request and one callback, string or file, to a background executor and brings the
 * outcome back. execute() runs the pre hook on the caller's thread and queues run() on a shared
 * single thread or a cached pool. run() fetches from HttpTaskRunner or the disk cache, parses or
 * post-processes off the main thread, then posts the outcome through finish(). running and
 * cancelled are volatile flags read on both threads; cancel() makes finish drop every later post
 * and closes the runner. Cache files live under the app cache directory in http, named by the MD5
 * of the cache key.
 */
package com.rentalor.http.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.callback.FileTaskCallback;
import com.rentalor.http.task.callback.StringTaskCallback;
import com.rentalor.util.AppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one request on a background thread and hands its outcome to the callback on the main
 * thread. Tasks run one after another; a task set async runs beside them. A response the
 * callback validates is kept in the cache directory under the request's cache key; a task set to
 * read the cache answers from there instead of the network.
 */
public class RequestTask {

    private static final String TAG = "RequestTask";
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * A single daemon thread, so tasks that are not async queue behind each other across all
     * RequestTask instances.
     */
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(RequestTask::newThread);
    /**
     * Each async task gets an idle or new daemon thread, so it never waits behind the serial
     * queue.
     */
    private static final ExecutorService PARALLEL = Executors.newCachedThreadPool(RequestTask::newThread);

    private RequestParams params;
    private StringTaskCallback callback;
    private FileTaskCallback fileCallback;
    private boolean async;
    private boolean readCache;
    /**
     * One runner per task; once cancel() closes it, it refuses any further request.
     */
    private final HttpTaskRunner runner = HttpTaskRunner.create(TIMEOUT_MILLIS);
    /**
     * Posts to the main looper, whichever thread built the task.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private volatile boolean cancelled;

    public RequestTask() {
    }

    public RequestTask(RequestParams params) {
        this.params = params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setCallback(StringTaskCallback callback) {
        this.callback = callback;
        // Setting one callback type clears the other; run() uses the file callback when it is set.
        this.fileCallback = null;
    }

    public void setCallback(FileTaskCallback callback) {
        this.fileCallback = callback;
        this.callback = null;
    }

    /**
     * Runs the task on its own thread instead of after the tasks before it.
     */
    public void setAsync(boolean async) {
        this.async = async;
    }

    /**
     * Answers from the cached response of the same request instead of the network; without one
     * the task fails.
     */
    public void setReadCache(boolean readCache) {
        this.readCache = readCache;
    }

    public void execute() {
        // Ignores a second execute() while the task runs, and any execute() after cancel(); a
        // finished task can be executed again.
        if (running || cancelled) {
            return;
        }
        running = true;
        if (callback != null) {
            // The pre hooks run on the caller's thread, before the task is queued.
            callback.onTaskPre();
        } else if (fileCallback != null) {
            fileCallback.onStart();
        }
        (async ? PARALLEL : SERIAL).execute(this::run);
    }

    /**
     * Stops the request; the callback hears nothing more of this task.
     */
    public void cancel() {
        cancelled = true;
        // running is reset here because finish() skips its own reset once cancelled is set.
        running = false;
        runner.close();
    }

    public boolean isRunning() {
        return running;
    }

    private void run() {
        if (cancelled) {
            return;
        }
        if (fileCallback != null) {
            runFile(fileCallback);
        } else {
            runString(callback);
        }
    }

    @SuppressWarnings("unchecked")
    private void runString(final StringTaskCallback cb) {
        final Object result;
        try {
            String body = null;
            // Worked out for network requests too, because a validated response is written here
            // afterwards.
            File cacheFile = cacheFile(params);
            if (readCache) {
                if (cacheFile == null || !cacheFile.isFile()) {
                    fail(-1, "no cached response");
                    return;
                }
                body = readText(cacheFile);
            } else if (hasUrl(params)) {
                body = runner.execute(params);
            }
            if (cb == null) {
                // With no callback, finish is still posted so that running is reset.
                finish(null);
                return;
            }
            result = cb.parseResponse(body);
            // Only fresh network bodies that the callback accepts are cached; a body read from the
            // cache is never written back.
            if (!readCache && body != null && cacheFile != null && cb.validate(result)) {
                writeText(cacheFile, body);
            }
        } catch (HttpTaskRunner.StatusException e) {
            fail(e.status, e.getMessage());
            return;
        } catch (Exception e) {
            // After a cancel the aborted read throws as expected, so that failure is not logged.
            if (!cancelled) {
                Log.w(TAG, "request failed: " + params, e);
            }
            fail(-1, String.valueOf(e.getMessage()));
            return;
        }
        finish(() -> cb.onParsed(result));
    }

    @SuppressWarnings("unchecked")
    private void runFile(final FileTaskCallback cb) {
        final Object result;
        try {
            File file = cacheFile(params);
            if (file == null) {
                throw new IOException("no cache directory");
            }
            // Downloads unless cache reading is on and the file exists, so with readCache set and
            // no file the network is still used.
            if (hasUrl(params) && !(readCache && file.isFile())) {
                // Progress reaches the callback on the main thread and is dropped once the task is
                // cancelled.
                runner.download(params, file, percent -> main.post(() -> {
                    if (!cancelled) {
                        cb.onProgress(percent);
                    }
                }));
            }
            result = cb.doInBackground(file);
        } catch (Exception e) {
            if (!cancelled) {
                Log.w(TAG, "download failed: " + params, e);
            }
            // A file failure is signalled as progress -1, and onSuccess is not called.
            finish(() -> cb.onProgress(-1));
            return;
        }
        finish(() -> cb.onSuccess(result));
    }

    private void fail(final int code, final String message) {
        // fail is reached only from runString, so it reads the string callback field.
        finish(callback == null ? null : () -> callback.onTaskFailed(code, message));
    }

    /**
     * On the main thread: marks the task done, then runs the outcome and onFinish, unless the
     * task was cancelled meanwhile.
     */
    private void finish(final Runnable outcome) {
        // The cancelled check runs on the main thread, so a cancel() made before this post runs
        // silences the task even when its result is ready.
        main.post(() -> {
            if (cancelled) {
                return;
            }
            running = false;
            if (outcome != null) {
                outcome.run();
            }
            if (callback != null) {
                callback.onFinish();
            } else if (fileCallback != null) {
                fileCallback.onFinish();
            }
        });
    }

    private static Thread newThread(Runnable r) {
        Thread thread = new Thread(r, TAG);
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    }

    private static boolean hasUrl(RequestParams params) {
        return params != null && params.getUrl().length() > 0;
    }

    /**
     * The cache file of a request, or the cache directory itself for a request without address;
     * null without an application Context.
     */
    static File cacheFile(RequestParams params) {
        Context context = AppUtil.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "http");
        // A request without an address maps to the cache directory itself, which runFile hands to
        // doInBackground.
        if (!hasUrl(params)) {
            return dir;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(params.getCacheKey().getBytes("UTF-8"));
            // The 16-byte digest becomes 32 lower-case hex digits, padded with leading zeros so
            // every name has the same length.
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readText(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            // The loop repeats because read may return fewer bytes than asked for.
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                off += n;
            }
        }
        return new String(bytes, "UTF-8");
    }

    private static void writeText(File file, String text) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Writing through a .part file and then renaming it means no reader sees half a response;
        // if the rename fails, the new body is dropped and any old file stays.
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            out.write(text.getBytes("UTF-8"));
        }
        if (!part.renameTo(file)) {
            part.delete();
        }
    }
}
