/*
 * Shows one guide image over a full-size, clickable FrameLayout, then takes the overlay away. Each
 * show method creates a new hintImage at alpha 0 and positions it (above a given view, at the
 * bottom right or at the top left). It then adds the image to the content view and fades it in
 * over 400 ms. AutoHideListener starts a fade-out 4 s after the fade-in ends, and a tap on the
 * overlay fades out at once. RemoveOnEndListener detaches the whole content view when an
 * uncancelled fade-out finishes. hintImage is replaced on each show call, so fades act on the most
 * recently added image.
 */
package com.valrabex.bt.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.config.Dimens;

public class HintOverlay extends BaseHolderView implements View.OnClickListener, Dimens {
	private ImageView hintImage;

	public HintOverlay(Activity activity, Object... params) {
		super(activity, params);
	}

	/**
	 * Fades hintImage to 0 over 400 ms after the given delay. The removal listener attached here
	 * is what detaches the overlay when the fade completes.
	 */
	void fadeOut(long delay) {
		hintImage.animate().alpha(0.0f).setDuration(400).setListener(new RemoveOnEndListener(this)).setStartDelay(delay).start();
	}

	private void fadeIn() {
		hintImage.animate().alpha(1.0f).setDuration(400).setListener(new AutoHideListener(this)).start();
	}

	@Override
	protected View createView(Activity activity, Object... params) {
		// The scrim takes clicks so that any tap on the overlay dismisses the hint at once.
		FrameLayout scrim = new FrameLayout(activity);
		scrim.setOnClickListener(this);
		return scrim;
	}

	public void showAbove(final View view) {
		int[] arr = new int[2];
		// Window coordinates of the anchor: arr[0] is x and arr[1] is y.
		view.getLocationInWindow(arr);
		DebugLog.debug("arr x : " + arr[0] + "  arr y : " + arr[1]);

		hintImage = new ImageView(getActivity());
		hintImage.setImageResource(DrawableIds.ic_guide_above);

		FrameLayout.LayoutParams params = LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		// Puts the hint's top edge 38dp above the anchor's top edge. For example, with an anchor
		// at window y 500px and a density of 2, the margin is 500 - 76 = 424px. The image is
		// centred horizontally.
		params.topMargin = arr[1] - DensityUtil.dpToPx(38);

		// Starts fully transparent so that fadeIn animates it from invisible to opaque.
		hintImage.setAlpha(0.0f);
		((ViewGroup) getContentView()).addView(hintImage, params);

		fadeIn();
	}

	@Override
	public void onClick(View v) {
		fadeOut(0);
	}

	public void showBottomRight() {
		hintImage = new ImageView(getActivity());
		hintImage.setImageResource(DrawableIds.ic_guide_bottom_right);

		FrameLayout.LayoutParams params = LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.BOTTOM);
		// Anchored to the bottom-right corner, inset 52dp from the bottom and 22dp from the right.
		params.bottomMargin = DensityUtil.dpToPx(52);
		params.rightMargin = DensityUtil.dpToPx(22);

		hintImage.setAlpha(0.0f);
		((ViewGroup) getContentView()).addView(hintImage, params);

		fadeIn();
	}

	public void showTopLeft() {
		hintImage = new ImageView(getActivity());
		hintImage.setImageResource(DrawableIds.ic_guide_top_left);

		FrameLayout.LayoutParams params = LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT,
				Gravity.LEFT | Gravity.TOP);
		// Anchored to the top-left corner, inset 36dp from the left and 96dp from the top.
		params.leftMargin = DensityUtil.dpToPx(36);
		params.topMargin = DensityUtil.dpToPx(96);

		hintImage.setAlpha(0.0f);
		((ViewGroup) getContentView()).addView(hintImage, params);

		fadeIn();
	}
}
