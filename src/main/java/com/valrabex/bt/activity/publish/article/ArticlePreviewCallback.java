/*
 * Handles the preview request. Failures go to the preview fragment's showFailed; on success the
 * result's HTML is loaded into its WebView and then the publish button is made visible.
 */
package com.valrabex.bt.activity.publish.article;

import com.rentalor.util.DebugLog;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.bean.publish.article.ArticlePriviewResult;
import com.valrabex.lib.http.BaseRequestCallback;

class ArticlePreviewCallback extends BaseRequestCallback
{
    final ArticlePreviewAct.ArticlePreviewFra fragment;

    ArticlePreviewCallback(ArticlePreviewAct.ArticlePreviewFra fragment, Class<?> clazz)
    {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int errorCode, String message)
    {
        fragment.showFailed(errorCode, message);
    }

    public void showPreview(ArticlePriviewResult result)
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug(result.getArticle_content());
        }

        // Empty base and history URLs; the string is loaded as UTF-8 HTML.
        fragment.webView.loadDataWithBaseURL("", result.getArticle_content(), "text/html", "utf-8", "");

        // The publish button is shown only on this success path, not in onTaskFailed.
        ViewUtil.showView(fragment.publishButton);
    }

    @Override
    public void onTaskResult(Object obj)
    {
        showPreview((ArticlePriviewResult) obj);
    }
}
