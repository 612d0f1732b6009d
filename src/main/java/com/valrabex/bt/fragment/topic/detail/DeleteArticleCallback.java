/*
 * Handles the article delete request. On a successful result it clears the article edit manager
 * and tells the fragment the article is gone. A failed result or a failed request shows a toast
 * instead.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.h.article.ArticleEditManager;
import com.valrabex.lib.http.BaseRequestCallback;

class DeleteArticleCallback extends BaseRequestCallback
{
    private final TopicDetailLoaderFragment fragment;

    DeleteArticleCallback(TopicDetailLoaderFragment fragment, Class cls)
    {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg)
    {
        fragment.showToast("");
    }

    public void onDeleteResult(Result result)
    {
        if (result.isSucess())
        {
            ArticleEditManager.getInstance().remove();
            fragment.onArticleDeleted();
        } else
        {
            fragment.showToast("");
        }
    }

    @Override
    public void onTaskResult(Object t)
    {
        // The cast assumes the response was parsed into a Result.
        onDeleteResult((Result) t);
    }
}
