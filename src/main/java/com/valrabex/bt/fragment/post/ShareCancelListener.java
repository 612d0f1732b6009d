/*
 * Serves as the cancel listener that PostListDetailFra sets on its reused share dialog. On cancel
 * it dismisses the dialog it is given.
 */
package com.valrabex.bt.fragment.post;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener
{
    final PostListDetailFra fragment;

    ShareCancelListener(PostListDetailFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
    }
}
