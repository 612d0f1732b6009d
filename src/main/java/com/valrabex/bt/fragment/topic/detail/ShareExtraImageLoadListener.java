/*
 * Forwards each async image load result, its URL and success flag, to the owning body view's
 * onImageLoaded handler.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageListener;

class ShareExtraImageLoadListener extends AsyncImageListener
{
    final TopicDetailBodyView bodyView;

    ShareExtraImageLoadListener(TopicDetailBodyView topicdetailbodyview)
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
