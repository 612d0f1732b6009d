/*
 * Runnable that blanks the sign-in dialog's title text, but only while the dialog is showing and
 * its title view exists.
 */
package com.valrabex.bt.dialog;

class ClearTextTask implements Runnable {

	final SignInDialog dialog;

	ClearTextTask(SignInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog.titleView != null && dialog.isShowing()) {
			dialog.titleView.setText("");
		}
	}
}
