package com.rentalor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtil {

    /** Copies the asset to the file at path; false when the asset or the file can't be had. */
    public static boolean copyAssetToFile(String asset, String path) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = AppUtil.getContext().getAssets().open(asset);
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                // A failed mkdirs is not checked here; it shows up as FileOutputStream throwing,
                // which returns false.
                parent.mkdirs();
            }
            // An existing file is overwritten, and a read or write failure partway leaves a
            // partial copy behind.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed on success and on failure. Either may still be null.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
