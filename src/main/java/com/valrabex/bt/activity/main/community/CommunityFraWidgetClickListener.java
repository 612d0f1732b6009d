package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;

/**
 * Passes the title bar's icon taps (drawer, publish) to the community tab.
 */
class CommunityFraWidgetClickListener implements OnWidgetClickListener
{
    final CommunityFra fragment;

    CommunityFraWidgetClickListener(CommunityFra fra)
    {
        fragment = fra;
    }

    @Override
    public void onWidgetViewClick(View view)
    {
        // Drawer and publish taps share this call; only the view passed tells them apart.
        fragment.onDrawerOrPublishClick(view);
    }
}
