package com.valrabex.lib.activity;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.lib.stat.PageTracker;

/**
 * 基础FragmentActivity，扩展ExFragmentActivity
 */
public abstract class JzydFragmentActivity extends ExFragmentActivity {

    /**
     * Records a tracking event only; no toast is displayed.
     */
    public void showToast(String message) {
        PageTracker.onEvent(this, message);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so the image cache keyed by this page's hashCode is dropped while
        // the instance is still valid.
        this.clearImageCache();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(this);
    }

    /**
     * 清除以该页面hashCode为标记的异步图片缓存，在onDestroy里调用。
     */
    protected void clearImageCache() {
        AsyncImageView.clearCache(String.valueOf(hashCode()));
    }

}
