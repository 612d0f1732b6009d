/*
 * Handles the reply to publishing a product link on a news picture. On success it copies the
 * server's item id and product id into the NewsProduct the caller passed. It then broadcasts that
 * product under "publish_product_link", which NewsPicManager.dispatch delivers to onProductLinked.
 * A failed request or an unsuccessful reply shows a toast instead.
 */
package com.valrabex.bt.topic.action;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.NewsProductPublish;
import com.valrabex.lib.http.BaseRequestCallback;

class ProductPublishCallback extends BaseRequestCallback
{

    final NewsPicManager manager;
    final NewsProduct newsProduct;

    @Override
    public void onTaskFailed(int code, String msg)
    {
        // A blank server message is replaced by a fixed failure text.
        if (StringUtils.isBlank(msg))
        {
            ToastUtil.show("\u53D1\u8868\u5931\u8D25");
        } else
        {
            ToastUtil.show(msg);
        }
    }

    public void handlePublish(NewsProductPublish newsProductPublish)
    {
        if (newsProductPublish.isSuccess())
        {
            // The caller's own object is updated, not a copy, so any holder of it sees the new
            // ids.
            newsProduct.setItem_id(newsProductPublish.getItem_id());
            newsProduct.setId(newsProductPublish.getProduct_id());
            manager.load(true, "publish_product_link", newsProduct);
            return;
        } else
        {
            ToastUtil.show("\u53D1\u8868\u5931\u8D25");
            return;
        }
    }

    @Override
    public void onTaskResult(Object obj)
    {
        handlePublish((NewsProductPublish)obj);
    }

    ProductPublishCallback(NewsPicManager manager, Class x0, NewsProduct newsproduct)
    {
        super(x0);
        this.manager = manager;
        newsProduct = newsproduct;
    }
}
