/*
 * Concrete group list adapter; every row, whatever its position, gets a GroupHolder bound back to
 * this adapter.
 */
package com.valrabex.bt.adapter.community.group;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.group.GroupInfo;

public class GroupAdapter<T extends GroupInfo> extends GroupAdapterBase<T> {

	@Override
	protected ExViewHolder createViewHolder(int position) {
		return new GroupHolder(this);
	}

}
