package com.rentalor.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Files and folders of the application: its root folder, cache files, public album folders, and
 * size, existence and deletion of files and folders.
 */
public class FileUtil {

    /** The root folder set by StorageUtil.prepare, else the app's external (or internal) files dir; created. */
    public static File getAppDir() {
        File dir = StorageUtil.appDir;
        if (dir == null) {
            Context context = AppUtil.getContext();
            // This is null when external storage is unavailable; the internal files dir is used
            // then.
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        // Called on every access; the result of mkdirs is not checked.
        dir.mkdirs();
        return dir;
    }

    public static File getAppFile(String name) {
        return new File(getAppDir(), name);
    }

    public static File getCacheFile(String name) {
        File dir = StorageUtil.getCacheDir();
        dir.mkdirs();
        return new File(dir, name);
    }

    /** A folder of that name in the shared Pictures folder. */
    public static File getPublicDir(String name) {
        // Not created here, unlike the other folders.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }

    /** A folder of that name in the application's root folder; created. */
    public static File getFallbackDir(String name) {
        File dir = new File(getAppDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** Whether the folder exists or can be made, and can be written. */
    public static boolean isAvailable(File dir) {
        // Has a side effect: a missing folder is created by the check.
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** Size in bytes of the file, or of everything in the folder. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        // listFiles is null when the folder cannot be read; such a folder counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Contents go first, because File.delete fails on a folder that is not empty. For a plain
        // file listFiles is null.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
