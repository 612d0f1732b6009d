/*
 * Callback for one news picture like request. It keeps the clone taken before the toggle, which
 * holds the old like flag and count. A successful response leads to no further broadcast.
 */
package com.valrabex.bt.topic.action;

import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.lib.http.BaseRequestCallback;

class PicLikeCallback extends BaseRequestCallback
{

    final NewsPicManager manager;
    final TopicNewsPic pic;

    // Roll back the optimistic like state when the request fails
    @Override
    public void onTaskFailed(int code, String msg)
    {
        manager.load(false, "state_state_like", pic);
    }

    public void handleLikeResponse(String str)
    {
    }

    @Override
    public void onTaskResult(Object obj)
    {
        handleLikeResponse((String)obj);
    }

    PicLikeCallback(NewsPicManager manager, Class x0, TopicNewsPic topicnewspic)
    {
        super(x0);
        this.manager = manager;
        pic = topicnewspic;
    }
}
