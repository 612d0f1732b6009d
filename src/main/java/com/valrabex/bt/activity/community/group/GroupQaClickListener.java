/*
 * Click handler on the group active-user list screen that opens a fixed question page in the
 * in-app browser activity.
 */
package com.valrabex.bt.activity.community.group;

import android.view.View;

import com.valrabex.bt.activity.web.BrowserActivity;

/**
 * 提问页面点击监听
 */
class GroupQaClickListener implements View.OnClickListener {

    final GroupActiverListAct activity;

    GroupQaClickListener(GroupActiverListAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.startActivity(activity, "http://m.app.example/appview/post_group_qa.html", "");
    }
}
