/*
 * Receives the brand request's result, casts it to a list of ArticleBrand and hands it to the
 * search fragment's showBrands with the flag false.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

class ArticleBrandCallback extends BaseRequestCallback
{
    final ArticleSearchProductFra fragment;

    ArticleBrandCallback(ArticleSearchProductFra fragment, Class<?> clazz)
    {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int errorCode, String message)
    {

    }

    public void showBrands(List<ArticleBrand> brands)
    {
        fragment.showBrands(brands, false);
    }

    @Override
    public void onTaskResult(Object obj)
    {
        // The unchecked cast relies on the parsed result being a list of brands. Any other type
        // would fail once the fragment reads its elements.
        showBrands((List<ArticleBrand>) obj);
    }
}
