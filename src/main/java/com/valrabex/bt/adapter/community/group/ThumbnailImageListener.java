/*
 * Image load listener for the first load of a group thumbnail whose size is not yet stored. It
 * saves the bitmap's size on the GroupInfo, then posts a ThumbnailUpdater to the view to resize it
 * and load again.
 */
package com.valrabex.bt.adapter.community.group;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.AsyncImageListener;
import com.rentalor.util.BitmapUtil;
import com.valrabex.bt.bean.community.group.GroupInfo;

class ThumbnailImageListener extends AsyncImageListener {
	
	final GroupHolderBase holder;
	final GroupInfo info;
	
	ThumbnailImageListener(GroupHolderBase holder, GroupInfo info) {
		this.holder = holder;
		this.info = info;
	}
	
	@Override
	public Bitmap processBitmap(String url, Bitmap b) {
		// The size check repeats here because another bind may have stored the size already; in
		// that case, and on a null bitmap, the default handling runs.
		if (b != null && (info.getlTitleWidth() <= 0 || info.getlTitleHeight() <= 0)) { // 图片返回且尚无宽高记录时
			info.setlTitleWidth(b.getWidth());
			info.setlTitleHeight(b.getHeight());
			holder.thumbnail.post(new ThumbnailUpdater(this));
			BitmapUtil.recycle(b); // 只用来取宽高, 按尺寸重新加载
			// Returning null leaves the probe bitmap undisplayed.
			return null;
		} else {
			return super.processBitmap(url, b);
		}
	}
}
