/*
 * Feeds each animation frame's value into the link activity as the edit field width; the animator
 * must produce Integer values or the cast fails.
 */
package com.valrabex.bt.activity.product;

import com.nineoldandroids.animation.ValueAnimator;

class ProductLinkAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final ProductLinkActivity activity;

	ProductLinkAnimatorListener(ProductLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.setEditWidth((Integer) animation.getAnimatedValue());
	}

}
