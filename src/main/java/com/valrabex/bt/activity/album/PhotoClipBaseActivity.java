/*
 * Shows the image from getImagePath in a zoomable clip view with cancel, rotate and done controls,
 * leaving the crop-and-save step to subclasses through clipAndSave. initData decodes the source
 * with the screen width as both size bounds, and initContentView shows it. Each rotate tap redraws
 * from that single source bitmap, not from the previous rotation.
 */
package com.valrabex.bt.activity.album;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.BitmapUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.photoview.PhotoClipView;
import com.valrabex.bt.R;
import com.valrabex.lib.activity.JzydActivity;

public abstract class PhotoClipBaseActivity extends JzydActivity implements OnClickListener {

	private PhotoClipView clipView;
	private Bitmap sourceBitmap;
	/**
	 * Counts rotateImage calls, including the first one from initContentView, and sets the next
	 * angle.
	 */
	private int rotateCount = 0;

	protected abstract String getImagePath();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_album_photo_clip);
	}

	@Override protected void initData() {
		sourceBitmap = BitmapUtil.decodeFile(getImagePath(), DeviceUtil.getScreenWidth(), DeviceUtil.getScreenWidth());
	}

	@Override
	protected void initContentView() {
		clipView = (PhotoClipView) findViewById(R.id.pv);
		clipView.getLayoutParams().height = DeviceUtil.getScreenWidth() + DensityUtil.dpToPx(90f);
		clipView.setZoomable(true);
		// With rotateCount 0, this first call shows the source unrotated.
		rotateImage();

		findViewById(R.id.tvCancel).setOnClickListener(this);
		findViewById(R.id.ivRotate).setOnClickListener(this);
		findViewById(R.id.tvDone).setOnClickListener(this);
	}

	@Override protected void initTitleView() {

	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancel:
			cancel();
			break;
		case R.id.ivRotate:
			rotateImage();
			break;
		case R.id.tvDone:
			clipAndSave();
			break;
		}
	}

	private void rotateImage() {
		// Successive calls give 0, 270, 180, 90, then 0 again; for example, count 1 gives (4 - 1)
		// * 90 = 270.
		float degrees = (4 - rotateCount % 4) * 90 % 360;
		rotateCount++;
		Bitmap oldBitmap = ViewUtil.getBitmap2(clipView);
		clipView.setImageDrawable(null);
		if (degrees == 0) {
			clipView.setImageDrawable(new BitmapDrawable(sourceBitmap));
		} else {
			Bitmap rotated_bitmap = rotateBitmap(degrees);
			clipView.setImageDrawable(new BitmapDrawable(rotated_bitmap));
		}
		// The previous rotated copy is recycled, but never the source, which later rotations still
		// read.
		if (oldBitmap != sourceBitmap) {
			BitmapUtil.recycle(oldBitmap);
		}
	}

	/**
	 * Returns null on any Throwable, such as running out of memory for the copy.
	 */
	private Bitmap rotateBitmap(float degrees) {
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
		} catch (Throwable e) {
			if (DebugLog.isEnabled()) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * These setters use clipView, so they work only after initContentView has run, as
	 * PhotoClipActivity ensures by calling super first.
	 */
	protected void setClipRatio(float ratio) {
		clipView.setClipRatio(ratio);
	}

	protected void setMaskColor(int color) {
		clipView.setMaskColor(color);
	}

	protected void setDoneText(String done) {
		TextView done_button = (TextView) findViewById(R.id.tvDone);
		done_button.setText(done);
	}

	protected Bitmap cropBitmap(int maxSize) {
		return clipView.getClipBitmap(maxSize);
	}

	protected abstract void clipAndSave();

	protected void cancel() {
		finish();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ViewUtil.recycleImage(clipView);
	}
}
