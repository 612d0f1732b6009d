/*
 * Single-method callback for a ready URL. ImageLoadTracker passes null when a load fails.
 */
package com.valrabex.bt.activity.main.frame;

public interface UrlCallback
{
    public void onUrlReady(String url);
}
