/*
 * Cancel hook for a dialog that simply dismisses the cancelled dialog. It also keeps a reference
 * to the group detail fragment passed in.
 */
package com.valrabex.bt.activity.community.group;

import android.content.DialogInterface;

/**
 * 移除dialog监听
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    final GroupDetailActFra fragment;

    DialogCancelListener(GroupDetailActFra detailActFra) {
        this.fragment = detailActFra;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
