/*
 * Receives news picture events from NewsPicManager.dispatch: a linked product, a changed like
 * state, or a finished batch delete.
 */
package com.valrabex.bt.topic.action;

import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;

public interface NewsPicListener
{
    void onProductLinked(NewsProduct newsProduct);

    void onPicLiked(TopicNewsPic topicNewsPic);

    void onPicsDeleted(BatchDeleteParams batchDelete);
}
