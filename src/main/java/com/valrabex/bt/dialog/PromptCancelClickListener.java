package com.valrabex.bt.dialog;

import android.view.View;

/**
 * The prompt's left (cancel) button: hands the click to the dialog's cancel listener.
 */
class PromptCancelClickListener implements View.OnClickListener {

	final PromptDialog dialog;

	PromptCancelClickListener(PromptDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onCancel();
	}
}
