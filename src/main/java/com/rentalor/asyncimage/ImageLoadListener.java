package com.rentalor.asyncimage;

/**
 * Follows every load of one url, whichever AsyncImageView asks for it (see AsyncImageLoader).
 * containerId is the id of the view that loads it.
 */
public interface ImageLoadListener {

    /**
     * Called for every load of the url, whichever view started it.
     */
    void onLoadStart(String url, int containerId);

    void onLoadProgress(String url, int containerId);

    /**
     * success is false also for a cancelled load.
     */
    void onLoadFinish(String url, boolean success);
}
