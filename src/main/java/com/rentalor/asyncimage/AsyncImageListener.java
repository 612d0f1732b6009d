package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Hooks of one AsyncImageView load: processBitmap may change the bitmap on the loading thread
 * before it is shown; onLoadCompleted is told on the main thread whether the image came.
 */
public abstract class AsyncImageListener {

    /**
     * Runs only when a listener was set before the load started. The returned bitmap is the one
     * shown.
     */
    public Bitmap processBitmap(String url, Bitmap bitmap) {
        return bitmap;
    }

    /**
     * success is false for a failed load and for a load that gave no bitmap.
     */
    public void onLoadCompleted(String url, boolean success) {
    }
}
