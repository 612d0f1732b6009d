/*
 * Click listener bound to one row index: a click forwards that index, the owner's item at that
 * index and the clicked view to dispatchItemClick.
 */
package com.valrabex.bt.dialog;

import android.view.View;

class ChannelClickListener implements View.OnClickListener {

	final OptionListDialog owner;
	final int index;

	ChannelClickListener(OptionListDialog owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.dispatchItemClick(index, owner.items[index], v);
	}
}
