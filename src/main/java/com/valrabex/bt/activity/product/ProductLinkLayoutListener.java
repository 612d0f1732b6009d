/*
 * Watches global layout changes to detect the soft keyboard and animate the link field's width.
 * The activity's mExpanded flag records the last state seen, so each show or hide starts at most
 * one animation, and only while the field is empty.
 */
package com.valrabex.bt.activity.product;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;

class ProductLinkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ProductLinkActivity activity;

	ProductLinkLayoutListener(ProductLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		DebugLog.debug(activity.simpleTag(), "link etsearch w=" + activity.mEtLink.getWidth() + ", mFlSearchDiv w=" + activity
						.mFlContainer.getWidth());

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.mEtLink.getLayoutParams();

		// Example: a root height of 1920 and a decor height of 1100 differ by 820px, which is
		// above 120dp (360px at density 3), so the keyboard counts as shown.
		int heightDifference = activity.getDecorView().getRootView().getHeight() - activity.getDecorView().getHeight();
		boolean isShow = heightDifference > DensityUtil.dpToPx(120.0F);

		if (isShow) {
			if (!activity.mExpanded) {
				// Widens the field only if it is empty and the container has already been
				// measured.
				if (ViewUtil.isTextEmpty(activity.mEtLink) && activity.mFlContainer.getWidth() > 0) {
					activity.animateWidth(activity.mFullWidth);
				}
				activity.mExpanded = true;
			}
		} else {
			if (activity.mExpanded) {
				if (ViewUtil.isTextEmpty(activity.mEtLink)) {
					activity.animateWidth(activity.mCompactWidth);
				}
				activity.mExpanded = false;
				// Moves focus to the container, so the link field loses focus once the keyboard
				// closes.
				activity.mFlContainer.requestFocus();
			}
		}
	}
}
