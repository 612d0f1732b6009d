package com.valrabex.bt.activity.community.invite;

import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.user.community.LoadListener;

import java.util.List;

/**
 * 通讯录加载回调: the contacts fill the list; none, or a failed read, show the tip, a tap on which
 * reads them again.
 */
class InviteFriendsPhoneLoadCallback implements LoadListener {

    final InviteFriendsRelationPhoneContactFra fragment;

    InviteFriendsPhoneLoadCallback(InviteFriendsRelationPhoneContactFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoaded(List<InviteFriendPkg> result) {
        // The finished loader is dropped on success and on failure alike.
        fragment.contactLoader = null;
        // A result that isValidData rejects, such as an empty one, shows the same tip as a failed
        // read.
        if (!fragment.isValidData(result)) {
            fragment.reportError(0, null);
        }
    }

    @Override
    public void onFailed() {
        fragment.contactLoader = null;
        fragment.reportError(0, null);
    }
}
