/*
 * Click handler for the price clear button. It empties the owning EditProductDialog's price field,
 * and ClearPriceWatcher then hides the button.
 */
package com.valrabex.bt.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ClearPriceClickListener implements OnClickListener 
{
	final EditProductDialog dialog;
	
	ClearPriceClickListener(EditProductDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		dialog.priceEdit.setText("");
	}
}
