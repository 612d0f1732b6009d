/*
 * A platform DatePickerDialog that keeps the soft keyboard hidden when the window opens. It also
 * recolors the platform title divider with the color from the theme's titleDividerColor attribute.
 */
package com.valrabex.bt.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.valrabex.bt.AttrIds;
import com.valrabex.bt.theme.ThemeHelper;

public class StyledDatePickerDialog extends DatePickerDialog
{
	public StyledDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, theme, callBack, year, monthOfYear, dayOfMonth);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// If the platform id is not found, the divider view is missing, or the color cannot be
		// resolved, the exception is caught and the dialog keeps its default divider.
		try
		{
			// tint the platform title divider with the theme color
			int divider = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);	
			View dividerView = findViewById(divider);
			int tintColor = ThemeHelper.resolveAttrData(getContext().getTheme(), AttrIds.titleDividerColor);
			dividerView.setBackgroundColor(tintColor);
		}
		catch (Exception e) 
		{
		}
	}

}
