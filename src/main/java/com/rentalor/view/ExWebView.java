package com.rentalor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView whose release() takes it out of its parent and destroys it safely, so a screen can
 * drop it in onDestroy without leaking the page.
 */
public class ExWebView extends WebView {

    public ExWebView(Activity activity) {
        super(activity);
    }

    public ExWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        stopLoading();
        // The view is taken out of the hierarchy first, because destroy() expects it to be
        // detached already.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setWebChromeClient(null);
        setWebViewClient(null);
        removeAllViews();
        // No other method may be called on this view after destroy().
        destroy();
    }
}
