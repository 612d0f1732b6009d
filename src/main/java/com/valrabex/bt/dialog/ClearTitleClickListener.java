/*
 * Click handler for the title clear button. It empties the owning EditProductDialog's title field,
 * and ClearTitleWatcher then hides the button.
 */
package com.valrabex.bt.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ClearTitleClickListener implements OnClickListener 
{
	final EditProductDialog dialog;
	
	ClearTitleClickListener(EditProductDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		dialog.titleEdit.setText("");
	}
}
