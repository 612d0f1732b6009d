/*
 * Receives the comma-joined user ids of the authors checked in AuthorPickDialog.
 */
package com.valrabex.bt.dialog;

public interface SelectionCallback {
	public void onSelected(String idStr);
}
