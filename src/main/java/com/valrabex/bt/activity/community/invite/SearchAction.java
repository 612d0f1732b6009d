package com.valrabex.bt.activity.community.invite;

/**
 * Runs the search of the typed keyword once the keyboard is hidden.
 */
class SearchAction implements Runnable {

    final InviteFriendsMainAct activity;
    final String key;

    /**
     * Keeps the keyword as it was when posted, not as the field reads later.
     */
    SearchAction(InviteFriendsMainAct activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void run() {
        activity.search(key);
    }
}
