/*
 * Web view client for the topic detail page. When a page finishes it unblocks network images and,
 * one second later, posts a page-ready notice. Link taps are intercepted and turned into like
 * callbacks, comment callbacks, in-app routes or a browser screen. It reads the fragment's
 * destroyed, enableScroll, webView and listener fields directly, and returns true for every URL,
 * so the web view itself never navigates.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.helper.SchemeRouter;

import java.net.URLDecoder;

/**
 * WebView监听
 */
class TopicWebViewClient extends WebViewClient
{
    /**
     * Package-visible so DelayedRefreshTask can reach the fragment through this client.
     */
    final TopicDetailWebView fragment;

    TopicWebViewClient(TopicDetailWebView fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);

        if (!fragment.destroyed)
        {
            fragment.webView.getSettings().setBlockNetworkImage(false);    // webview显示网络图片
            // The delay is 1000 ms. The task checks destroyed again itself, because the fragment
            // can be destroyed during the wait.
            fragment.webView.postDelayed(new DelayedRefreshTask(this), 1 * 1000);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // While enableScroll is true, every link tap is swallowed: nothing is routed and true is
        // still returned.
        if (!fragment.enableScroll)
        {
            // Like links are checked first, and unlike every other branch below they never reach
            // handleUrlClick.
            if (SchemeRouter.isBrandProductLikeClick(url))
            {
                try
                {
                    Uri uri = Uri.parse(url);
                    String name = URLDecoder.decode(uri.getQueryParameter("") == null ? "" : uri.getQueryParameter(""), "utf-8");
                    if (fragment.listener != null)
                    {
                        fragment.listener.onLikeUrlHit(uri.getQueryParameter(""), uri.getQueryParameter("like_state"), name);
                    }
                }
                catch (Exception e)
                {
                    // Decoding or parsing failures are swallowed and only printed when debug
                    // logging is on.
                    if (DebugLog.isEnabled())
                    {
                        e.printStackTrace();
                    }
                }
            } else
            {
                if (SchemeRouter.isNewsPicLikeClick(url))
                {
                    try
                    {
                        Uri uri = Uri.parse(url);
                        String name = URLDecoder.decode(uri.getQueryParameter("") == null ? "" : uri.getQueryParameter(""), "utf-8");
                        if (fragment.listener != null)
                        {
                            fragment.listener.onCommentUrlHit(uri.getQueryParameter(""), uri.getQueryParameter("like_state"), name);
                        }
                    } catch (Exception e)
                    {
                        if (DebugLog.isEnabled())
                        {
                            e.printStackTrace();
                        }
                    }
                } else if (!SchemeRouter.handleScheme(fragment.getActivity(), url))
                {
                    BrowserActivity.startActivity(fragment.getActivity(), url, "");
                }
                // This runs for comment links and routed links alike.
                fragment.handleUrlClick(url);
            }
        }
        return true;
    }
}
