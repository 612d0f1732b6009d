/*
 * Handles the response of the recommendation request sent by InviteFriendsHomeFra. The parsed
 * InviteFriendRecResult goes to handleRecResult, which, when rec_users is not empty, shows the
 * header panel and loads the users into the fragment's adapter. onTaskFailed does nothing, so a
 * failure leaves the screen as it was.
 */
package com.valrabex.bt.activity.community.invite;

import com.valrabex.bt.bean.community.invite.InviteFriendRecResult;
import com.valrabex.lib.http.BaseRequestCallback;
import com.rentalor.util.CollectionUtil;

import java.util.Collection;

/**
 * 好友推荐请求回调.<br>
 *
 */
class InviteRecCallback extends BaseRequestCallback {

    final InviteFriendsHomeFra fragment;

    InviteRecCallback(InviteFriendsHomeFra fragment, Class dataClazz) {
        super(dataClazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(Object data) {
        handleRecResult((InviteFriendRecResult) data);
    }

    @Override
    public void onTaskFailed(int errCode, String errDesc) {
    }

    public void handleRecResult(InviteFriendRecResult result) {
        // An empty user list leaves both the header panel and the list untouched.
        if (!CollectionUtil.isEmpty((Collection) result.getRec_users())) {
            fragment.recHeader.setPanelVisible(true);
            fragment.userAdapter.setData(result.getRec_users());
            fragment.userAdapter.notifyDataSetChanged();
        }
    }
}
