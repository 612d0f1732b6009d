/*
 * Item-click observer for the sticker list. It looks up the tapped sticker by position and passes
 * it to the dialog's select listener. It reads the listener at click time, so one set after
 * creation still works. Nothing happens if the position yields no sticker or no listener is set.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.adapter.pimage.StickerPageAdapter;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;

class StickerItemClickListener implements AdapterDataObserver
{
	final StickerPackageDialog dialog;
	
	final StickerPageAdapter adapter;
	
	StickerItemClickListener(StickerPackageDialog dialog, StickerPageAdapter adapter) 
	{
		this.dialog = dialog;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(int position, View view) 
	{
		StickerInfo sticker = adapter.getItem(position);
		if(sticker != null && dialog.listener != null)
		{
			dialog.listener.onStickerSelected(sticker);
		}
	}
}
