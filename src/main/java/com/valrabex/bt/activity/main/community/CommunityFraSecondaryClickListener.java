/*
 * Forwards each tap on a drawer item, unchanged, to the community fragment's onDrawerItemClick;
 * the listener keeps no state of its own.
 */
package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;

/**
 * Passes the drawer's item taps to the community tab.
 */
class CommunityFraSecondaryClickListener implements OnWidgetClickListener
{
    final CommunityFra fragment;

    CommunityFraSecondaryClickListener(CommunityFra fra)
    {
        fragment = fra;
    }

    @Override
    public void onWidgetViewClick(View view)
    {
        fragment.onDrawerItemClick(view);
    }
}
