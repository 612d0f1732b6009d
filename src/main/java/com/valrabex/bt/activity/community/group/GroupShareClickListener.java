/*
 * Click handler that shows the share dialog for the loaded group and records a tracking event.
 * Clicks before group info arrives do nothing.
 */
package com.valrabex.bt.activity.community.group;

import android.view.View;

/**
 * 分享点击监听
 */
class GroupShareClickListener implements View.OnClickListener {

    final GroupDetailActFra fragment;

    GroupShareClickListener(GroupDetailActFra detailActFra) {
        this.fragment = detailActFra;
    }

    @Override
    public void onClick(View v) {
        if (fragment.groupInfo != null) {
            fragment.showShareDialog(fragment.groupInfo);
            fragment.trackEvent("COMMUNITY_GROUP_DETAIL_SHARE_CLICK");
        }
    }
}
