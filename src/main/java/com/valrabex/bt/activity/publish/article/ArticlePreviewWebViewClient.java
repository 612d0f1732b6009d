/*
 * WebView client for the article preview that keeps the page from navigating. 100 ms after a page
 * finishes loading, it posts a PreviewReloadTask that calls the fragment's showContent.
 */
package com.valrabex.bt.activity.publish.article;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticlePreviewWebViewClient extends WebViewClient
{
    final ArticlePreviewAct.ArticlePreviewFra fragment;

    ArticlePreviewWebViewClient(ArticlePreviewAct.ArticlePreviewFra fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true tells the WebView the host handled the URL, so tapping a link does not
        // navigate away from the preview.
        return true;
    }

    /**
     * WebView加载完成后响应动作
     */
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);

        view.postDelayed(new PreviewReloadTask(this), 100);
    }
}
