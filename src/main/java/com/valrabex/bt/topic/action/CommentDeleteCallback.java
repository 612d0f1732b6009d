/*
 * Callback for the comment delete request that TopicActionManager.requestCommentDelete sends. It
 * casts a result to String and takes no action on success or failure. The local removal has
 * already been broadcast before the request.
 */
package com.valrabex.bt.topic.action;

import com.valrabex.lib.http.BaseRequestCallback;

class CommentDeleteCallback extends BaseRequestCallback
{

    final TopicActionManager manager;

    @Override
    public void onTaskFailed(int code, String msg)
    {
    }

    public void handleResponse(String str)
    {
    }

    @Override
    public void onTaskResult(Object obj)
    {
        handleResponse((String)obj);
    }

    CommentDeleteCallback(TopicActionManager manager, Class x0)
    {
        super(x0);
        this.manager = manager;
    }
}
