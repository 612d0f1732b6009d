/*
 * Global layout listener that waits until the web view is at least one screen tall. It then
 * removes itself so it acts only once, resets the fragment's height and reports layout ready.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.ViewTreeObserver;

import com.rentalor.util.ViewUtil;
import com.valrabex.bt.config.Dimens;

class WebViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final TopicDetailWebView fragment;

    WebViewLayoutListener(TopicDetailWebView fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout()
    {
        // A shorter layout leaves the listener registered, so the check repeats on every layout
        // pass.
        if (fragment.webView.getHeight() >= Dimens.screenHeight)
        {
            ViewUtil.removeGlobalLayoutListener(fragment.webView, this);
            fragment.resetHeight();

            if (fragment.listener != null)
            {
                fragment.listener.onLayoutReady();
            }
        }
    }
}
