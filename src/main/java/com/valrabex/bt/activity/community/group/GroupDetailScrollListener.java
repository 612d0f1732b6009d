/*
 * Scroll hook for the group detail page. The title is set once, on the first scroll after group
 * info exists, and every scroll fades the action bar.
 */
package com.valrabex.bt.activity.community.group;

import com.rentalor.view.scrolllayout.ScrollListener;

/**
 * 拖动监听
 */
class GroupDetailScrollListener implements ScrollListener {

    final GroupDetailActFra fragment;

    GroupDetailScrollListener(GroupDetailActFra detailActFra) {
        this.fragment = detailActFra;
    }

    @Override
    public void onScroll(int currentY, int maxY, int minY) {
        if (fragment.groupInfo != null && !fragment.loaded) {
            fragment.titleView.setText(fragment.groupInfo.getName());
            fragment.loaded = true;
        }

        // Maps currentY in 0..maxY to alpha 0..255; for example, 150 of 300 gives 127.
        fragment.actionHelper.setAlpha2((int) ((float) currentY / maxY * 255.0F));
    }
}
