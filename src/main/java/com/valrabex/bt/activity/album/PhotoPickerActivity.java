package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.valrabex.bt.bean.album.PhotoItem;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends AlbumActivity {

	/**
	 * Opens the picker for a result. A camera shot is saved as DCIM/Camera/cameraName.jpg. One photo
	 * is picked per visit, which is always within maxCount.
	 */
	public static void start(Activity activity, String cameraName, int maxCount, int requestCode) {
		Intent intent = new Intent(activity, PhotoPickerActivity.class);
		intent.putExtra("cameraPhotoPath", Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + cameraName + ".jpg");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Returns the chosen gallery or camera path under "photoPath", and the same photo with its
	 * size under "photoItemList".
	 */
	@Override public void onImageSelected(String imagePath) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, bounds);
		PhotoItem item = PhotoItem.newPhotoImageInstance();
		item.setPath(imagePath);
		item.setWidth(bounds.outWidth);
		item.setHeight(bounds.outHeight);
		ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
		items.add(item);
		Intent intent = new Intent();
		intent.putExtra("photoPath", imagePath);
		intent.putExtra("photoItemList", items);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override public String getCameraPhotoPath() {
		return getIntent().getStringExtra("cameraPhotoPath");
	}
}
