package com.valrabex.bt.cache;

import android.content.Context;

import java.io.File;

/**
 * The server's answers kept by the requests (RequestTask's cache directory "http").
 */
public class CacheManager {

    private final File dir;

    public CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "http");
    }

    /**
     * Forgets every kept answer, so the next pages load from the server.
     */
    public void clear() {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder does not exist yet, so clearing before any request
        // does nothing.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
