/*
 * Receives the sticker tapped in a StickerPackageDialog. StickerItemClickListener only calls it
 * with a non-null sticker.
 */
package com.valrabex.bt.dialog;

import com.valrabex.bt.bean.publish.pimage.StickerInfo;

public interface StickerSelectListener 
{
	void onStickerSelected(StickerInfo sticker);
}
