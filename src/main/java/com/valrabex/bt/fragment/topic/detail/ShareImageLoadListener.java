/*
 * Passes each async image load result, URL and success flag, straight to the body view's
 * onImageLoaded, just as the extra image listener does.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageListener;

class ShareImageLoadListener extends AsyncImageListener
{
    final TopicDetailBodyView bodyView;

    ShareImageLoadListener(TopicDetailBodyView topicdetailbodyview)
    {
        super();
        bodyView = topicdetailbodyview;
    }

    @Override
    public void onLoadCompleted(String url, boolean success)
    {
        bodyView.onImageLoaded(url, success);
    }
}
