package com.valrabex.bt.activity.community.invite;

import android.view.View;

/**
 * The title bar's cancel button of the phone contacts screen: hides the keyboard and leaves the
 * screen.
 */
class InviteFriendsPhoneClickListener implements View.OnClickListener {

    final InviteFriendsRelationPhoneContactAct activity;

    InviteFriendsPhoneClickListener(InviteFriendsRelationPhoneContactAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same order as the invite screen's cancel button: hide the keyboard for the search field,
        // then finish.
        activity.keyboardHelper.hideSoftInput(activity.searchBar.getEditText());
        activity.finish();
    }
}
