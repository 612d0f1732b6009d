package com.valrabex.bt.dialog;

import android.view.View;

/**
 * The prompt's right (confirm) button: hands the click to the dialog's confirm listener.
 */
class PromptConfirmClickListener implements View.OnClickListener {

	final PromptDialog dialog;

	PromptConfirmClickListener(PromptDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onConfirm();
	}
}
