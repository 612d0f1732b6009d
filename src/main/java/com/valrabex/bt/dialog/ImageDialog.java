/*
 * Dialog that shows one fixed drawable: onCreate builds an ImageView in code, sets the drawable
 * resource and makes it the whole content with wrap-size frame layout params.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.DrawableIds;

public class ImageDialog extends BaseDialog {

	public ImageDialog(Context context) {
		super(context);
	}

	private void showImage() {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(DrawableIds.dialog_image);
		setContentView(imageView, LayoutParamsUtil.frameWrapParams());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showImage();
	}
}
