/*
 * Crops one image using the clip ratio passed in and returns the saved JPEG's path to the caller
 * under "imageClipPath".
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.BitmapUtil;
import com.rentalor.util.FileUtil;

import java.io.File;

public class PhotoClipActivity extends PhotoClipBaseActivity {

	/**
	 * When the ratio extra is absent, initContentView uses 1.
	 */
	public static void start(Activity activity, String imagePath, float clipHeightRatio, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, PhotoClipActivity.class);
		intent.putExtra("imagePath", imagePath);
		intent.putExtra("clipHeightRatio", clipHeightRatio);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override protected void initContentView() {
		super.initContentView();
		setMaskColor(2130706432);
		setClipRatio(getIntent().getFloatExtra("clipHeightRatio", 1));
		setDoneText("完成");
	}

	@Override protected String getImagePath() {
		return getIntent().getStringExtra("imagePath");
	}

	/**
	 * A null crop is treated as low memory: the image memory cache is cleared and the user can
	 * retry. A failed save also keeps the screen open. Only a successful save sets RESULT_OK and
	 * finishes.
	 */
	@Override protected void clipAndSave() {
		// The crop's size is capped at the screen width.
		Bitmap bitmap = cropBitmap(DeviceUtil.getScreenWidth());
		if(bitmap == null) {
			AsyncImageView.clearMemoryCache();
			showToast("内存不足, 请重试!");
		} else {
			File file = FileUtil.getAppFile("avatar");
			boolean success = BitmapUtil.saveBitmap(bitmap, file, 95, Bitmap.CompressFormat.JPEG);
			if(success) {
				Intent intent = new Intent();
				intent.putExtra("imageClipPath", file.getAbsolutePath());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				showToast("保存失败, 请重试!");
			}
		}
	}
}
