package com.valrabex.bt.activity.community.invite;

import android.view.View;

/**
 * The title bar's cancel button of the invite screen: hides the keyboard and leaves the screen.
 */
class InviteFriendsMainClickListener implements View.OnClickListener {

    final InviteFriendsMainAct activity;

    InviteFriendsMainClickListener(InviteFriendsMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hide the keyboard first, while the search field still belongs to a live screen, then
        // leave.
        activity.keyboardHelper.hideSoftInput(activity.searchBar.getEditText());
        activity.finish();
    }
}
