package com.valrabex.bt.activity.album;

import android.content.Intent;

public class PhotoPickerActivity extends AlbumActivity {

	/**
	 * Returns the chosen gallery or camera path under "photoPath".
	 */
	@Override public void onImageSelected(String imagePath) {
		Intent intent = new Intent();
		intent.putExtra("photoPath", imagePath);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override public String getCameraPhotoPath() {
		return getIntent().getStringExtra("cameraPhotoPath");
	}
}
