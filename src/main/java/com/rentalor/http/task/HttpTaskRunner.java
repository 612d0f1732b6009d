/*
 * Sends a RequestParams over HttpURLConnection and streams the response body into an OutputStream:
 * into memory as UTF-8 text, or into a file through a .part file that is renamed on success.
 * transfer is the single path for both: it builds the url, posts the form body unless the request
 * is a GET, requires status 200, and copies the body while reporting percent progress if a
 * listener is given. The connection in flight is kept in a volatile field so close() can
 * disconnect it from another thread. The closed flag is checked before each request and after each
 * read.
 */
package com.rentalor.http.task;

import com.rentalor.http.request.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs requests synchronously, on the calling (background) thread, over HttpURLConnection. close()
 * from another thread aborts the request in progress and every later one.
 */
public class HttpTaskRunner {

    /**
     * The server answered with an HTTP status other than 200.
     */
    public static class StatusException extends IOException {
        /**
         * RequestTask reads this to pass the HTTP status to onTaskFailed.
         */
        public final int status;

        StatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Receives the download progress in percent.
     */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    private final int timeoutMillis;
    /**
     * Volatile, so close() on another thread sees the connection that the worker thread opened.
     */
    private volatile HttpURLConnection connection;
    private volatile boolean closed;

    private HttpTaskRunner(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * @param timeoutMillis connect and read timeout of each request
     */
    public static HttpTaskRunner create(int timeoutMillis) {
        return new HttpTaskRunner(timeoutMillis);
    }

    /**
     * Sends the request and returns the response body as UTF-8 text.
     */
    public String execute(RequestParams params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transfer(params, out, null);
        // The whole body is decoded as UTF-8, whatever charset the response declares.
        return out.toString("UTF-8");
    }

    /**
     * Sends the request and writes the response body into file, replacing it only when the whole
     * body has come.
     */
    public void download(RequestParams params, File file, ProgressListener listener) throws IOException {
        // Bytes go to file.part first; a failed or aborted transfer deletes it and leaves any
        // earlier file untouched.
        File part = new File(file.getPath() + ".part");
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(part)) {
            transfer(params, out, listener);
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        // When the rename fails, the part file is removed and the call fails.
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot write " + file);
        }
    }

    private void transfer(RequestParams params, OutputStream out, ProgressListener listener) throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
        String body = params.encodeParams();
        String url = params.getUrl();
        // For a GET the form values are added to the url: base?x=1 gets &a=b appended, and a bare
        // base gets ?a=b.
        if (params.isGet() && body.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + body;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        connection = conn;
        try {
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setUseCaches(false);
            if (!params.isGet()) {
                byte[] bytes = body.getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Fixed-length streaming sends the known body size as Content-Length without
                // buffering the body.
                conn.setFixedLengthStreamingMode(bytes.length);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(bytes);
                }
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new StatusException(status, conn.getResponseMessage());
            }
            // This is -1 when the server sends no length, and then no progress is reported.
            long total = conn.getContentLength();
            long read = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (closed) {
                        throw new IOException("closed");
                    }
                    out.write(buf, 0, n);
                    read += n;
                    if (listener != null && total > 0) {
                        // Progress is reported only when the percent changes: 8192 of 100000 bytes
                        // gives 8, and the next full chunk gives 16.
                        int percent = (int) (read * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
            }
        } finally {
            // Clearing the field after the disconnect keeps close() from disconnecting a request
            // that has already finished.
            conn.disconnect();
            connection = null;
        }
    }

    /**
     * Aborts the request in progress; the runner takes no further request.
     */
    public void close() {
        closed = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
