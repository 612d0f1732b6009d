package com.valrabex.bt.activity.community.invite;

import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.user.community.LoadListener;

import java.util.List;

/**
 * 新浪微博好友加载回调: the Weibo friends fill the list; none, or a failed call, show the tip, a tap
 * on which asks again.
 */
class InviteFriendsWeiboLoadCallback implements LoadListener {

    final InviteFriendsRelationWeiboSinaFra fragment;

    InviteFriendsWeiboLoadCallback(InviteFriendsRelationWeiboSinaFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoaded(List<InviteFriendPkg> result) {
        // The finished loader is dropped on success and on failure alike.
        fragment.sinaLoader = null;
        // A result that isValidData rejects, such as no friends, shows the same tip as a failed
        // call.
        if (!fragment.isValidData(result)) {
            fragment.reportError(0, null);
        }
    }

    @Override
    public void onFailed() {
        fragment.sinaLoader = null;
        fragment.reportError(0, null);
    }
}
