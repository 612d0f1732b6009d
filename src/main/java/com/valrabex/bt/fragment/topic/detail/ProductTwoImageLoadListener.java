/*
 * Reports a product image's load result to the body view. The body view attaches one instance each
 * to its second, third and fourth product images.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageListener;

class ProductTwoImageLoadListener extends AsyncImageListener
{

    final TopicDetailBodyView owner;

    ProductTwoImageLoadListener(TopicDetailBodyView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLoadCompleted(String imageUrl, boolean success)
    {
        owner.onImageLoaded(imageUrl, success);
    }

}
