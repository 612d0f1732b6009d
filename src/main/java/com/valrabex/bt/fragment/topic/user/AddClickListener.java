/*
 * Click callback for the publish list's add footer: each widget click calls openAdd on the
 * fragment it was built with.
 */
package com.valrabex.bt.fragment.topic.user;

import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;

class AddClickListener implements OnWidgetClickListener
{
    final TopicListPublishUserSelfFra fragment;

    AddClickListener(TopicListPublishUserSelfFra f)
    {
        fragment = f;
    }

    @Override public void onWidgetViewClick(View view)
    {
        fragment.openAdd();
    }
}
