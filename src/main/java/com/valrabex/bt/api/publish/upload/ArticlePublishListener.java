package com.valrabex.bt.api.publish.upload;

import com.valrabex.bt.bean.publish.article.ArticlePublishResult;

/**
 * What an {@link ArticleUploader} reports: the start, the progress (0 to 100), the published
 * article, or the failure.
 */
public interface ArticlePublishListener {
    void onPublishStart();

    void onProgress(int progress);

    void onPublished(ArticlePublishResult result);

    /**
     * Reported at most once per start, and nothing else follows it.
     */
    void onFailed();
}
