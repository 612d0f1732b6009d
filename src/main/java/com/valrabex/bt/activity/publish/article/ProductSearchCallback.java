/*
 * Replaces the fragment's product rows with the results of a typed product search; this resets the
 * page counter to 1 and sets load-more from the batch size, and failures are ignored.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

final class ProductSearchCallback extends BaseRequestCallback {

    final ArticleSearchProductFra fragment;

    ProductSearchCallback(ArticleSearchProductFra fragment, Class<ArticleProduct> cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override public void onTaskResult(Object resultObject) {
        onProductsLoaded((List<ArticleProduct>) resultObject);
    }

    @Override public void onTaskFailed(int failtype, String msg) {

    }

    public void onProductsLoaded(List<ArticleProduct> productList) {
        // append=false also switches the list to the product adapter.
        fragment.showProducts(productList, false);
    }
}
