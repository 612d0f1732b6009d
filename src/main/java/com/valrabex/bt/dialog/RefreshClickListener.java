/*
 * Redraws the random author sample and notifies the adapter so the grid shows the new set.
 */
package com.valrabex.bt.dialog;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final AuthorPickDialog dialog;
	
	RefreshClickListener(AuthorPickDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.refreshRandomAuthors();
		dialog.adapter.notifyDataSetChanged();
	}

}
