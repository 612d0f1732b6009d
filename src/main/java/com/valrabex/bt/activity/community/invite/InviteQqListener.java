/*
 * Receives the result of the QQ share started by InviteFriendsHomeFra.inviteByQq, showing a toast
 * on success or on error and doing nothing on cancel.
 */
package com.valrabex.bt.activity.community.invite;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringRes;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * qq邀请好友回调.<br>
 *
 */
class InviteQqListener implements IUiListener {

    final InviteFriendsHomeFra fragment;

    InviteQqListener(InviteFriendsHomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.show(StringRes.shareSuccess);
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.show(StringRes.shareFailed);
    }

    @Override
    public void onCancel() {
    }
}
