/*
 * Click handler for the header's attention button. When no user is logged in, it opens the login
 * screen using the activity that owns the header view.
 */
package com.valrabex.bt.activity.community.group;

import android.view.View;

import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.helper.LoginUtils;

/**
 * 未登录时进入登录页面
 */
class AttentionClickListener implements View.OnClickListener {

    final GroupDetailHeaderView headerView;

    AttentionClickListener(GroupDetailHeaderView holderView) {
        this.headerView = holderView;
    }

    @Override
    public void onClick(View view) {
        if (!LoginUtils.isLoggedIn()) {
            Login.start(headerView.getActivity());
        } else if (view.getTag() != null) {
        }
    }
}
