/*
 * Dialog callback whose only effect is dismissing the dialog it is handed; the share dialogs use
 * it as their click callback.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

final class DismissOnClickListener implements DialogCallback
{
    @Override
    public void onDialogClick(BaseDialog dialog)
    {
        dialog.dismiss();
    }
}
