package com.rentalor.util;

import android.content.Context;

import java.io.File;

/**
 * The application's storage: its root folder (under the app's external files dir, or its internal
 * files dir when there is no external storage) and its cache folder.
 */
public class StorageUtil {

    /** The folder that prepare made the application's root; null until then. */
    static File appDir;

    /** The folder of that name under the app's external files dir (internal files dir without one). */
    public static File resolve(String name) {
        Context context = AppUtil.getContext();
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir is null when external storage is unavailable.
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, name == null ? "" : name);
    }

    /** Makes the folder the application's root folder and creates it. */
    public static void prepare(File dir) {
        // From now on getAppDir returns this folder instead of the default one.
        appDir = dir;
        dir.mkdirs();
    }

    public static File getCacheDir() {
        Context context = AppUtil.getContext();
        File dir = context.getExternalCacheDir();
        // The external cache is null without external storage; the internal cache is used then.
        return dir != null ? dir : context.getCacheDir();
    }
}
