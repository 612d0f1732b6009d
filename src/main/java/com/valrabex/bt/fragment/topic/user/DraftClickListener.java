/*
 * Click callback for the self publish list's draft header; each widget click forwards to the
 * fragment's openDraft.
 */
package com.valrabex.bt.fragment.topic.user;

import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;

class DraftClickListener implements OnWidgetClickListener
{
    final TopicListPublishUserSelfFra fragment;

    DraftClickListener(TopicListPublishUserSelfFra f)
    {
        fragment = f;
    }

    @Override public void onWidgetViewClick(View view)
    {
        fragment.openDraft();
    }
}
