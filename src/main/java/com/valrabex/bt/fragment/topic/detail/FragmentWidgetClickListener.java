/*
 * Passes each widget click straight to the fragment's onAvatarClick with the clicked view. It
 * keeps no state beyond the fragment reference.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;

class FragmentWidgetClickListener implements OnWidgetClickListener
{

    final TopicDetailNormalFra fragment;
    
    FragmentWidgetClickListener(TopicDetailNormalFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onWidgetViewClick(View view)
    {
        fragment.onAvatarClick(view);
    }

}
