/*
 * Click listener that forwards the tap to the content fragment's share-click handler when a
 * content fragment is attached, and otherwise does nothing.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener
{
    private final TopicDetailLoaderFragment fragment;

    ErrorRetryClickListener(TopicDetailLoaderFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.contentFra != null)
        {
            fragment.contentFra.onShareClick();
        }
    }
}
