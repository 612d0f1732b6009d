package com.valrabex.bt.activity.personal;

/**
 * Posted once the page is laid out: puts the focus and the keyboard on the nickname.
 */
class EditInfoFocusTask implements Runnable {

    final PersonalEditInfoAct activity;

    EditInfoFocusTask(PersonalEditInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus comes first, so the keyboard opens on the nickname field.
        activity.nicknameEdit.requestFocus();
        activity.imageLoader.showSoftInput(activity.nicknameEdit);
    }
}
