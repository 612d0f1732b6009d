package com.valrabex.bt.activity.personal;

import android.view.View;

/**
 * "关闭": hides the keyboard and leaves the page as back does (not while a save runs).
 */
class EditInfoConfirmListener implements View.OnClickListener {

    final PersonalEditInfoAct activity;

    EditInfoConfirmListener(PersonalEditInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.imageLoader.hideSoftInput(activity.nicknameEdit);
        // Goes through onBackPressed, not finish, so the page's own back handling applies here
        // too.
        activity.onBackPressed();
    }
}
