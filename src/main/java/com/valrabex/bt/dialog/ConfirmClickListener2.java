/*
 * Callback that receives the edit dialog's live title and price fields when its confirm button is
 * tapped.
 */
package com.valrabex.bt.dialog;

import android.widget.EditText;

public interface ConfirmClickListener2         
{
	/**
	 * 确定 
	 */
	void onConfirmClick(EditText titleEdit, EditText priceEdit);
}
