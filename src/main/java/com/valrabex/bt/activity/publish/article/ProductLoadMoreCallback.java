/*
 * Appends a fetched page of products to the fragment's product list, which also advances the
 * adapter's page counter; failed requests are ignored.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

final class ProductLoadMoreCallback extends BaseRequestCallback {

    final ArticleSearchProductFra fragment;

    ProductLoadMoreCallback(ArticleSearchProductFra fragment, Class<ArticleProduct> cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override public void onTaskResult(Object resultObject) {
        onProductsLoaded((List<ArticleProduct>) resultObject);
    }

    @Override public void onTaskFailed(int failtype, String msg) {
    }

    public void onProductsLoaded(List<ArticleProduct> companyList) {
        // append=true keeps the existing rows and sets load-more from this batch's size.
        fragment.showProducts(companyList, true);
    }
}
