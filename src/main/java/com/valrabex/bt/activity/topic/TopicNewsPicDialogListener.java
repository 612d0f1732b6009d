/*
 * Handles a click in a dialog shown for TopicNewsPicFra by dismissing that dialog and doing
 * nothing more.
 */
package com.valrabex.bt.activity.topic;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

/**
 * dialog响应事件.
 */
class TopicNewsPicDialogListener implements DialogCallback{

    final TopicNewsPicFra fragment;

    TopicNewsPicDialogListener(TopicNewsPicFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
