package com.valrabex.bt.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Shrinks a clickable view to 85% around its center on press and scales it back on release or
 * cancel.
 */
public class TouchFeedbackListener implements View.OnTouchListener {
	private Animation shrinkAnimation;
	private Animation restoreAnimation;

	private void initAnimations() {

		shrinkAnimation = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		shrinkAnimation.setDuration(100);
		// Fill-after keeps the view at 85% until the restore animation runs.
		shrinkAnimation.setFillAfter(true);
		restoreAnimation = new ScaleAnimation(0.85f, 1.0f, 0.85f, 1.0f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		restoreAnimation.setDuration(100);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Views that are not clickable get no animation.
		if(!v.isClickable()) return false;

		if (shrinkAnimation == null && restoreAnimation == null) {
			initAnimations();
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.startAnimation(shrinkAnimation);
			break;
		case MotionEvent.ACTION_UP:
			v.startAnimation(restoreAnimation);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		default:

			v.startAnimation(restoreAnimation);
			break;
		}
		// Never consumes the event, so the view's own click handling still runs.
		return false;
	}

}
