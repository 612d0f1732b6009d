/*
 * Cancel listener that dismisses the cancelled dialog; ActionDialogs attaches it to the share
 * dialog.
 */
package com.valrabex.bt.helper;

import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

}
