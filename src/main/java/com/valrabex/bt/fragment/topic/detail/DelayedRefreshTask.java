/*
 * Runnable posted after a page finishes loading; it tells the web view fragment's listener the
 * page is ready, unless the listener is missing or the fragment was destroyed meanwhile.
 */
package com.valrabex.bt.fragment.topic.detail;

class DelayedRefreshTask implements Runnable
{
    private final TopicWebViewClient client;

    DelayedRefreshTask(TopicWebViewClient client)
    {
        this.client = client;
    }

    @Override
    public void run()
    {
        if (client.fragment.listener != null && !client.fragment.destroyed)
        {
            client.fragment.listener.onPageReady();
        }
    }
}
