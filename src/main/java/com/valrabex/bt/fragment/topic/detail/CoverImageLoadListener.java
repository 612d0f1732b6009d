/*
 * Passes the cover image's load result to the body view. The body view counts it toward the five
 * finished loads it needs before saving.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageListener;

class CoverImageLoadListener extends AsyncImageListener
{
    final TopicDetailBodyView owner;

    CoverImageLoadListener(TopicDetailBodyView owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onLoadCompleted(String imageUrl, boolean success)
    {
        owner.onImageLoaded(imageUrl, success);
    }

}
