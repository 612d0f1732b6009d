/*
 * Feeds the result of a TopicNewsPic request into a TopicNewsPicFra. Failures go to the fragment's
 * reportError. On success, the object is stored on the fragment, bound to the header, used to set
 * the like bar state, and then the fragment refreshes.
 */
package com.valrabex.bt.activity.topic;

import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * 请求回调.
 */
class TopicNewsPicCallback extends BaseRequestCallback {

    final TopicNewsPicFra fragment;

    TopicNewsPicCallback(TopicNewsPicFra fragment, Class<?> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMessage) {
        fragment.reportError(errorCode, errorMessage);
    }

    @Override
    public void onTaskResult(Object obj) {
        // The cast relies on the class given to the constructor being TopicNewsPic.
        onPicLoaded((TopicNewsPic) obj);
    }

    public void onPicLoaded(TopicNewsPic newsPic) {
        fragment.newsPic = newsPic;
        fragment.headerView.bindPic(newsPic);
        fragment.likeBar.setLiked(newsPic.islike());
        fragment.refresh();
    }
}
