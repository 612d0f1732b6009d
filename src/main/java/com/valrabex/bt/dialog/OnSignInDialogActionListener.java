/*
 * Callback run with the dialog each time its sign-in area is tapped.
 */
package com.valrabex.bt.dialog;

public interface OnSignInDialogActionListener {

	void onDialogAction(SignInDialog dialog);
}
