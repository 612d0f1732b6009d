/*
 * Item-click listener for the author grid; it stores the dialog reference but takes no action on a
 * click.
 */
package com.valrabex.bt.dialog;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final AuthorPickDialog dialog;
	
	GridItemClickListener(AuthorPickDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
