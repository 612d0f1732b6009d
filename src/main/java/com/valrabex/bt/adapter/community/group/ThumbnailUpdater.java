/*
 * Runs on the thumbnail view's thread after the size probe; it applies the stored size and loads
 * the image again.
 */
package com.valrabex.bt.adapter.community.group;

import com.rentalor.asyncimage.AsyncImageListener;

class ThumbnailUpdater implements Runnable {
	
	final ThumbnailImageListener listener;
	
	ThumbnailUpdater(ThumbnailImageListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The tag check skips the resize when the recycled view now shows another group's
		// thumbnail.
		if (listener.info.getPic3().equals(listener.holder.thumbnail.getTag())) {
			listener.holder.setThumbSize(listener.info.getlTitleWidth(), listener.info.getlTitleHeight());
			// The listener is cleared first, so this second load is displayed, not treated as
			// another size probe.
			listener.holder.thumbnail.setAsyncImageListener((AsyncImageListener) null);
			listener.holder.thumbnail.loadImage(listener.info.getPic3());
		}
	}
}
