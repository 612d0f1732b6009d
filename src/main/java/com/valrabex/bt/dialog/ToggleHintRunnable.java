/*
 * Runnable posted by showHint that calls saveAndShare with the visible flag showHint last set.
 */
package com.valrabex.bt.dialog;

class ToggleHintRunnable implements Runnable {

	public boolean visible;

	final SignInDialog dialog;

	ToggleHintRunnable(SignInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.saveAndShare(visible);
	}
}
