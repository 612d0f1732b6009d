/*
 * Text watcher on the edit dialog's price field. It shows the clear button while the field holds
 * text and makes the button invisible once the field is empty.
 */
package com.valrabex.bt.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.rentalor.util.ViewUtil;

class ClearPriceWatcher implements TextWatcher         
{
	final EditProductDialog dialog;
	
	final ImageView clearButton;
	
	ClearPriceWatcher(EditProductDialog dialog, ImageView clearButton)
	{
		this.dialog = dialog;
		this.clearButton = clearButton;
	}
	
	@Override
	public void afterTextChanged(Editable s) 
	{
		// Runs after every change, including setText calls from refreshProduct or the clear
		// button, so the button also follows changes made in code.
		if(s.length() > 0)
		{
			ViewUtil.showView(clearButton);
		}
		else
		{
			ViewUtil.invisibleView(clearButton);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
