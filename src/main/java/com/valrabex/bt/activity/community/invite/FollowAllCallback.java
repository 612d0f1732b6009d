package com.valrabex.bt.activity.community.invite;

import com.rentalor.util.ToastUtil;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * 一键关注回调: once the server has taken the follows, every recommended user shows as followed; a
 * refusal shows the server's message.
 */
class FollowAllCallback extends BaseRequestCallback {

    final InviteFriendsHomeFra fragment;

    FollowAllCallback(InviteFriendsHomeFra fragment, Class dataClazz) {
        super(dataClazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(Object data) {
        // Marks every row as followed ("1") whatever it showed before. One redraw after the loop
        // covers all rows.
        for (int i = 0; i < fragment.userAdapter.getCount(); i++) {
            fragment.userAdapter.getItem(i).setAttrFollowType("1");
        }
        fragment.userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskFailed(int errCode, String errDesc) {
        ToastUtil.show(errDesc);
    }
}
