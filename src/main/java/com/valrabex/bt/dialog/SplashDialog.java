/*
 * Image-only dialog that closes itself 800 ms after creation. onCreate shows the drawable and
 * queues a delayed message to DismissHandler, which dismisses the dialog if it is still showing.
 * onStop removes that message so it cannot fire after the dialog has stopped.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.valrabex.bt.StyleIds;

public class SplashDialog extends BaseDialog {

	private final int displayDuration = 800;

	private int imageResId;

	private final int messageWhat = 1;
	private Handler handler = new DismissHandler(this);

	public SplashDialog(Activity activity, int imageResId) {
		super(activity, StyleIds.image_dialog_style);
		this.imageResId = imageResId;
	}

	@Override
	protected void register() {
	}

	private void showImage(int resId) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(resId);
		setContentView(imageView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showImage(imageResId);
		handler.sendEmptyMessageDelayed(messageWhat, displayDuration);
	}

	@Override
	protected void onStop() {
		super.onStop();
		handler.removeMessages(messageWhat);
	}
}
