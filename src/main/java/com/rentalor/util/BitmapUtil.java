package com.rentalor.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Decoding bitmaps no larger than needed, scaling, compressing, saving and recycling them.
 */
public class BitmapUtil {

    /** Decodes the image file, sampled down by powers of two while it stays at least width x height. */
    public static Bitmap decodeFile(String path, int width, int height) {
        // A missing or undecodable file also ends in null, because BitmapFactory returns null.
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes "resource://" + a drawable id, an http(s) address (fetched on the calling thread),
     * a "file://" address or a file path, sampled as decodeFile does.
     */
    public static Bitmap decodeUriBitmap(String uri, int width, int height) {
        if (uri == null) {
            return null;
        }
        if (uri.startsWith("resource://")) {
            Resources res = AppUtil.getContext().getResources();
            // A non-numeric id throws NumberFormatException.
            int id = Integer.parseInt(uri.substring("resource://".length()));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, id, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, id, options);
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            // The whole body is held in memory because the bounds pass and the decode pass both
            // read the same bytes.
            byte[] data = download(uri);
            if (data == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        if (uri.startsWith("file://")) {
            // Only the scheme is cut off; the rest is used as a plain file path.
            uri = uri.substring("file://".length());
        }
        return decodeFile(uri, width, height);
    }

    /**
     * Halves while both halved sides stay at least the requested size. For example, 4000x3000
     * asked at 1000x750 gives 4, which decodes to 1000x750. A width or height of 0 or less keeps
     * full size.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        // A failed bounds pass leaves outWidth at -1, so the loop stops at once and gives 1.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] download(String address) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            // The limits are 15 seconds to connect and 15 seconds for each read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status other than 200 gives null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early returns.
                conn.disconnect();
            }
        }
    }

    public static Bitmap createScaled(Bitmap bitmap, int width, int height) {
        // true filters while scaling, which gives a smoother result.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap as JPEG bytes at that quality; null for no bitmap. */
    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality runs from 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Writes the bitmap to the file (its folder is created); true when it was written. */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
        // compress cannot run on a recycled bitmap, so a recycled one gives false first.
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // The file is created or emptied before compress runs, so false can still leave an
            // empty or partial file.
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(format, quality, out);
            out.flush();
            return written;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void recycle(Bitmap bitmap) {
        // Recycling twice is a no-op. After recycle the bitmap can no longer be drawn.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
