package com.valrabex.bt.activity.community.invite;

import com.valrabex.lib.zsns.listener.SnsAuthListener;

/**
 * 新浪微博授权回调: once signed in to Weibo, the Weibo friends screen opens; a sign-in that did
 * not succeed leaves the invite screen as it was.
 */
class OauthCallback implements SnsAuthListener {

    final InviteFriendsHomeFra fragment;

    OauthCallback(InviteFriendsHomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthSuccess() {
        // Started without finishing the fragment's activity, so back returns to the invite screen.
        InviteFriendsRelationWeiboSinaAct.start(fragment.getActivity());
    }

    @Override
    public void onAuthFailure() {
    }
}
