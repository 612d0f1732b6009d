/*
 * A bottom-anchored, full-width dialog that shows rows from a caller-supplied BaseAdapter in a
 * LinearListView. The constructor stores the adapter, and onCreate binds it only after
 * setContentView has inflated the list.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;

import com.rentalor.view.LinearListView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.ViewIds;

public class LinearListDialog extends BaseDialog
{	
	private BaseAdapter adapter;
	
	private void bindList()
	{
		LinearListView llList = (LinearListView) findViewById(ViewIds.llList);
		// Runs once per creation. Later data changes have to go through the adapter itself.
		llList.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.linearListDialog);
		
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bindList();
	}

	public LinearListDialog(Context context, BaseAdapter adapter) 
	{
		super(context, ThemeStyles.bottomDialog);
		this.adapter = adapter;
	}
}
