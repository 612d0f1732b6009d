/*
 * Receives a brand's product list and replaces the search fragment's product rows with it;
 * failures are only logged, and only when debug logging is on.
 */
package com.valrabex.bt.activity.publish.article;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.bean.publish.article.ArticleBrandProductList;
import com.valrabex.lib.http.BaseRequestCallback;

final class BrandProductsCallback extends BaseRequestCallback {

    final ArticleSearchProductFra fragment;

    BrandProductsCallback(ArticleSearchProductFra fragment, Class<ArticleBrandProductList> cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override public void onTaskResult(Object resultObject) {
        onBrandProductsLoaded((ArticleBrandProductList) resultObject);
    }

    @Override public void onTaskFailed(int failtype, String msg) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("failedcode : " + failtype + " - " + msg);
        }
    }

    public void onBrandProductsLoaded(ArticleBrandProductList obj) {
        // A null result becomes an empty list object, so the fragment still resets the list.
        obj = obj == null ? new ArticleBrandProductList() : obj;
        fragment.showProducts(obj.getList(), false);
    }
}
