/*
 * Follows the load of the backup domain manager's sign-in picture and reports the result to a
 * UrlCallback, passing null when the load failed. onLoadStart and onLoadFinish toggle a loading
 * flag. register adds this listener only while no load is running. unregister removes it only
 * while one is running.
 */
package com.valrabex.bt.activity.main.frame;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.ImageLoadListener;
import com.valrabex.bt.BtApp;

public class ImageLoadTracker implements ImageLoadListener
{
    private boolean loading;
    
    private UrlCallback callback;
    
    public ImageLoadTracker(UrlCallback callback)
    {
        this.callback = callback;
    }
    
    @Override
    public void onLoadStart(String url, int containerId)
    {
        this.loading = true;
    }
    
    @Override
    public void onLoadProgress(String url, int containerId)
    {
        
    }
    
    @Override
    public void onLoadFinish(String url, boolean success)
    {
        this.loading = false;
        // Failure is reported as a null URL rather than the requested one.
        if (!success)
            url = null;
        if (this.callback != null)
            this.callback.onUrlReady(url);
    }
    
    public boolean register()
    {
        if (!this.loading)
        {
            AsyncImageView.getLoader().addListener(BtApp.getBackupDomainManager().getSignInPic(), this);
        }
        // Returns true whether or not a listener was added.
        return true;
    }
    
    public void unregister()
    {
        if (this.loading)
        {
            AsyncImageView.getLoader().removeListener(BtApp.getBackupDomainManager().getSignInPic(), this);
        }
    }
}
