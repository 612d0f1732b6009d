package com.valrabex.bt.dialog;

/**
 * Called by a dialog (prompt button, share dialog) with the dialog itself.
 */
public interface DialogCallback {

	void onDialogClick(BaseDialog dialog);
}
