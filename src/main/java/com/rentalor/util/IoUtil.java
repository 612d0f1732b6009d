package com.rentalor.util;

import java.io.File;

public class IoUtil {

    /** Deletes the file, or the folder with all it holds; null is ignored. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first; any child left behind makes this delete return false.
        return file.delete();
    }
}
