/*
 * Callback for one topic like request sent by TopicActionManager.requestLike. It holds the clone
 * taken before the toggle, so a failure broadcast under "state_like" carries the earlier like flag
 * and count. A successful reply is cast to String and leads to no broadcast.
 */
package com.valrabex.bt.topic.action;

import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.lib.http.BaseRequestCallback;

class TopicLikeCallback extends BaseRequestCallback
{

    final TopicActionManager manager;
    final TopicDetail topicDetailCopy;

    // Roll back the optimistic like state when the request fails
    @Override
    public void onTaskFailed(int code, String msg)
    {
        manager.load(false, "state_like", topicDetailCopy);
    }

    public void handleResponse(String str)
    {
    }

    @Override
    public void onTaskResult(Object obj)
    {
        handleResponse((String)obj);
    }

    TopicLikeCallback(TopicActionManager manager, Class x0, TopicDetail topicdetail)
    {
        super(x0);
        this.manager = manager;
        topicDetailCopy = topicdetail;
    }
}
