/*
 * Delayed task, posted by the preview WebView client, that calls the preview fragment's
 * showContent with null.
 */
package com.valrabex.bt.activity.publish.article;

class PreviewReloadTask implements Runnable
{
    final ArticlePreviewWebViewClient client;

    PreviewReloadTask(ArticlePreviewWebViewClient client)
    {
        this.client = client;
    }

    @Override
    public void run()
    {
        client.fragment.showContent(null);
    }
}
