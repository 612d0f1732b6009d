/*
 * Receives product results from requestProductsRefresh and passes them to showProducts with append
 * set, so they are added after the current rows and the page counter moves on; failures are
 * ignored.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

final class ProductRefreshCallback extends BaseRequestCallback {

    final ArticleSearchProductFra fragment;

    ProductRefreshCallback(ArticleSearchProductFra fragment, Class<ArticleProduct> cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override public void onTaskResult(Object resultObject) {
        onProductsLoaded((List<ArticleProduct>) resultObject);
    }

    @Override public void onTaskFailed(int failtype, String msg) {
    }

    public void onProductsLoaded(List<ArticleProduct> companyList) {
        // The current rows are kept, and the batch size decides whether load-more stays on.
        fragment.showProducts(companyList, true);
    }
}
