/*
 * Click handler for publishing into a group. It opens the image picker for the current group's id
 * and records a tracking event.
 */
package com.valrabex.bt.activity.community.group;

import android.view.View;

import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;

/**
 * 发布点击
 */
class GroupPublishClickListener implements View.OnClickListener {

    final GroupDetailActFra fragment;

    GroupPublishClickListener(GroupDetailActFra detailActFra) {
        this.fragment = detailActFra;
    }

    @Override
    public void onClick(View view) {
        // Requires groupInfo to be set before the click.
        PImagePickerActivity.launchWithGroup(fragment.getActivity(), fragment.groupInfo.getId());
        fragment.trackEvent("COMMUNITY_GROUP_DETAIL_PUBLISH_CLICK");
    }
}
