/*
 * Chains the album picker into PhotoClipActivity: a picked or shot image is cropped with the
 * caller's ratio, and the crop's path is returned as "avatarPath". The screen slides in from the
 * bottom on start and out on finish.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.R;

public class PhotoClipPickerActivity extends AlbumActivity {

	/**
	 * Differs from the base class's camera code 1 so the two replies stay apart.
	 */
	private final int clipRequestCode = 21;

	public static void start(Activity activity, float clipHeightRatio, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, PhotoClipPickerActivity.class);
		intent.putExtra("clipHeightRatio", clipHeightRatio);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.push_enter_btm_in, R.anim.none);
	}

	@Override public void onImageSelected(String imagePath) {
		PhotoClipActivity.start(this, imagePath, getIntent().getFloatExtra("clipHeightRatio", 1), clipRequestCode);
	}

	/**
	 * Null makes the base class use a timestamped DCIM/Camera file.
	 */
	@Override public String getCameraPhotoPath() {
		return null;
	}

	@Override public void finish() {
		super.finish();
		overridePendingTransition(R.anim.none, R.anim.push_exit_btm_out);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case clipRequestCode:
				// A cancelled crop leaves the picker open for another choice.
				if(resultCode == RESULT_OK && data != null) {
					Intent intent = new Intent();
					intent.putExtra("avatarPath", data.getStringExtra("imageClipPath"));
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
		}
	}
}
