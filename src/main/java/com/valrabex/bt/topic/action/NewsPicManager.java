/*
 * Handles likes, product links and batch deletes for news pictures, each as a server request plus
 * a broadcast to NewsPicListener objects. toggleLike broadcasts a changed clone before its request
 * is sent. Product links and deletes are broadcast only from their callbacks, once the server
 * confirms. dispatch picks the listener method by the prefix of the action key, so each key passed
 * to load must begin with one of the three action strings. Requests are tracked by an integer key;
 * for likes this is the hash of the picture id.
 */
package com.valrabex.bt.topic.action;

import com.valrabex.bt.cache.AbstractRequestCache;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.NewsProductPublish;
import com.valrabex.bt.bean.topic.TopicNewsPic;

import java.util.List;

public class NewsPicManager extends AbstractRequestCache<NewsPicListener, Object>
{
    private final String deleteAction;
    private static NewsPicManager instance;
    private final String likeAction = "state_state_like";
    private final String productAction = "publish_product_link";

    public NewsPicManager()
    {
        deleteAction = "batch_del_new_pic_like";
    }

    /**
     * An earlier request still active under the same picture id hash is cancelled first, so the
     * latest toggle wins. This clone still has the state before the toggle: an unliked picture
     * sends addNewsPicLike and a liked one sends deleteNewsPicLike. The callback keeps this clone
     * so it can restore it on failure.
     */
    private void requestLike(TopicNewsPic pic)
    {
        TopicNewsPic picClone = pic.clone();
        int likeHash = picClone.getId().hashCode();
        if (isRequestActive(likeHash))
        {
            cancelRequest(likeHash);
        }
        startRequest(likeHash, picClone.islike() ? TopicApi.deleteNewsPicLike(picClone.getId()) : TopicApi.addNewsPicLike(picClone.getId()), new PicLikeCallback(this, String.class, picClone));
    }

    public static NewsPicManager getInstance()
    {
        if (instance == null)
        {
            instance = new NewsPicManager();
        }
        return instance;
    }

    public void publishProduct(NewsProduct newsProduct, String newsPicId)
    {
        // Keyed by the product's hashCode; the product is broadcast only after the callback
        // receives the server ids.
        startRequest(newsProduct.hashCode(), TopicApi.publishNewsProduct(newsPicId, newsProduct.getUrl(), newsProduct.getPic(), newsProduct.getTitle(), newsProduct.getLocalPriceRmb(), newsProduct.getPlatform()), new ProductPublishCallback(this, NewsProductPublish.class, newsProduct));
    }

    public void toggleLike(TopicNewsPic pic)
    {
        // Null pictures are ignored. The caller's object is left as is and the clone carries the
        // new state: unliked with likes "7" becomes liked with "8", and an unparsable count
        // becomes "1" or "-1".
        if(pic != null){
            TopicNewsPic picClone = pic.clone();
            if (picClone.islike())
            {
                picClone.setIslike(false);
                picClone.setLikes((new StringBuilder()).append("").append(NumberUtil.parseInt(picClone.getLikes(), 0) - 1).toString());
            } else
            {
                picClone.setIslike(true);
                picClone.setLikes((new StringBuilder()).append("").append(NumberUtil.parseInt(picClone.getLikes(), 0) + 1).toString());
            }
            load(true, "state_state_like", picClone);
            // The original, not the toggled clone, is passed so that requestLike sees the old
            // state and picks the matching API call.
            requestLike(pic);
        }
    }

    public void deletePicLikes(BatchDeleteParams batchDelete)
    {
        startRequest(batchDelete.hashCode(), TopicApi.batchDeleteNewsPicLikes(batchDelete.getId()), new BatchDeleteCallback(this, Result.class, batchDelete));
    }

    @Override
    protected void dispatch(List<NewsPicListener> newsPicListeners, String action, Object obj)
    {
        // Each branch casts the data to the type its listener method takes, so load must pair the
        // like key with a TopicNewsPic, the product key with a NewsProduct and the delete key with
        // BatchDeleteParams.
        if (action.startsWith("state_state_like"))
        {
            for (int i = 0; i < CollectionUtil.size(newsPicListeners); i++)
            {
                newsPicListeners.get(i).onPicLiked((TopicNewsPic)obj);
            }
        } else
        if (action.startsWith("publish_product_link"))
        {
            for (int i = 0; i < CollectionUtil.size(newsPicListeners); i++)
            {
                newsPicListeners.get(i).onProductLinked((NewsProduct)obj);
            }
        } else
        if (action.startsWith("batch_del_new_pic_like"))
        {
            for (int i = 0; i < CollectionUtil.size(newsPicListeners); i++)
            {
                newsPicListeners.get(i).onPicsDeleted((BatchDeleteParams)obj);
            }
        }
    }
}
