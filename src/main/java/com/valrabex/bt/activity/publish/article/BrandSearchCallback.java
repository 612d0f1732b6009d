/*
 * Handles a brand page fetched by load-more: the brands are appended to the fragment's list, and
 * failures are ignored, which leaves the list as it was.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

final class BrandSearchCallback extends BaseRequestCallback {

    final ArticleSearchProductFra fragment;

    BrandSearchCallback(ArticleSearchProductFra fragment, Class<ArticleBrand> cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override public void onTaskResult(Object resultObject) {
        // The cast assumes the request was parsed into a list of ArticleBrand.
        onBrandsLoaded((List<ArticleBrand>) resultObject);
    }

    @Override public void onTaskFailed(int failtype, String msg) {
    }

    public void onBrandsLoaded(List<ArticleBrand> brandList) {
        fragment.showBrands(brandList, true);
    }
}
