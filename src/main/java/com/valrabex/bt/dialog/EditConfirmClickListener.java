/*
 * Confirm button handler for EditProductDialog. It passes both edit fields to the dialog's confirm
 * listener and does nothing if no listener is set.
 */
package com.valrabex.bt.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class EditConfirmClickListener implements OnClickListener 
{
	final EditProductDialog dialog;
	
	EditConfirmClickListener(EditProductDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(dialog.confirmListener != null)
		{
			dialog.confirmListener.onConfirmClick(dialog.titleEdit, dialog.priceEdit);
		}
	}
}
