/*
 * Lets the user pick an image from the media store or shoot one with the camera, then passes its
 * path to a subclass through onImageSelected. loadAlbums builds an all-photos album plus one album
 * per bucket, each led by a camera entry. The albums fill a panel toggled from the title, and the
 * chosen album fills the grid list. A photo click reports its path at once, while the camera entry
 * launches the camera and reports cameraFilePath only after an OK result.
 */
package com.valrabex.bt.activity.album;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.listener.OnViewVisibleChangeListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.IntentUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.R;
import com.valrabex.bt.adapter.album.PhotoItemAdapter;
import com.valrabex.bt.adapter.album.PhotoDirAdapter;
import com.valrabex.bt.bean.album.PhotoDir;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.activity.JzydActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AlbumActivity extends JzydActivity implements OnViewVisibleChangeListener {

	/**
	 * Request code for the camera launch; subclasses must use other codes for their own requests
	 * so onActivityResult can tell them apart.
	 */
	private final int cameraRequestCode = 1;

	private TextView titleTextView;
	private ListView listView;

	private AlbumDirPanel dirPanel;

	private PhotoItemAdapter photoAdapter;
	private PhotoDirAdapter dirAdapter;
	/**
	 * Fixed once in initData, so every camera launch in one activity instance writes to this same
	 * file.
	 */
	private String cameraFilePath;

	public abstract void onImageSelected(String imagePath);

	/**
	 * May return null or empty, in which case initData falls back to a timestamped file under
	 * DCIM/Camera.
	 */
	public abstract String getCameraPhotoPath();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createContentView());
	}

	@Override protected void initTitleView() {
		FontManager.applyRegularFont(addTitleLeftTextView("取消", new OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		}));
		titleTextView = addTitleMiddleTextView("");
		FontManager.applyRegularFont(titleTextView);
		titleTextView.setCompoundDrawablePadding(DensityUtil.dpToPx(4));
		titleTextView.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				toggleDirPanel();
			}
		});
	}

	/**
	 * initContentView finds the list by R.id.lv and gives dirPanel its adapter, so this must run
	 * first, as onCreate does.
	 */
	private View createContentView() {
		FrameLayout view = new FrameLayout(this);
		view.addView(ViewUtil.createListView(this, R.id.lv), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		dirPanel = new AlbumDirPanel(this);
		view.addView(dirPanel.getContentView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		dirPanel.setOnViewVisibleChangeListener(this);
		return view;
	}

	@Override protected void initData() {
		cameraFilePath = getCameraPhotoPath();
		if(StringUtils.isEmpty((CharSequence)cameraFilePath)) {
			// A shot started at millisecond value T is saved as DCIM/Camera/T.jpg.
			cameraFilePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".jpg";
		}
	}

	@Override protected void initContentView() {
		dirAdapter = new PhotoDirAdapter();
		dirAdapter.setData(loadAlbums());
		dirAdapter.setOnItemClickListener(new AdapterDataObserver() {
			@Override public void onItemClick(int position, View clickView) {
				selectDir(position);
			}
		});
		dirPanel.setAdapter(dirAdapter);

		// The same 3dp gap goes to the grid adapter and to the header and footer spacers, so the
		// outer edges match the gaps between cells.
		int interval = DensityUtil.dpToPx(3);
		photoAdapter = new PhotoItemAdapter(DeviceUtil.getScreenWidth(), interval, 0);
		photoAdapter.setOnItemClickListener(new AdapterDataObserver() {
			@Override public void onItemClick(int position, View clickView) {
				onPhotoClick(position);
			}
		});

		listView = (ListView)findViewById(R.id.lv);
		listView.addHeaderView(ViewUtil.createSpacer(this, interval));
		listView.addFooterView(ViewUtil.createSpacer(this, interval));
		listView.setAdapter(photoAdapter);

		// Album 0 is the all-photos entry that loadAlbums adds first; the arrow selector follows
		// the title's selected state set in onViewVisibleChanged.
		if(dirAdapter.getCount() > 0) {
			titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.selector_album_arrow), null);
			selectDir(0);
		}
	}

	protected void toggleDirPanel() {
		if(dirPanel.isShowing()) {
			dirPanel.hide();
		} else {
			dirPanel.show();
		}
	}

	@Override public void onViewVisibleChanged(View anchor, boolean shown) {
		titleTextView.setSelected(shown);
	}

	/**
	 * Resets the grid to the top and closes the panel; a null item leaves everything unchanged.
	 */
	private void selectDir(int position) {
		PhotoDir dir = dirAdapter.getItem(position);
		if(dir == null) {
			return;
		}
		titleTextView.setText(dir.getName());
		photoAdapter.setData(dir.getPhotos());
		photoAdapter.notifyDataSetChanged();
		listView.setSelectionFromTop(0, 0);
		dirPanel.hide();
	}

	final void onPhotoClick(int position) {
		PhotoItem photo = photoAdapter.getItem(position);
		if(photo == null) {
			return;
		}
		if(photo.isPhotoCameraType()) {
			// The folder must exist before the camera app writes the file.
			ensureCameraDir();
			IntentUtil.startCamera(this, new File(cameraFilePath), cameraRequestCode);
			onCameraStarted();
		} else {
			onImageSelected(photo.getPath());
		}
	}

	public void onCameraStarted() {

	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode != RESULT_OK) {
			return;
		}
		// Only an OK camera result reports the photo; a cancelled camera leaves the picker open.
		switch (requestCode) {
			case cameraRequestCode:
				onImageSelected(cameraFilePath);
				break;
		}
	}

	/**
	 * Back first closes an open album panel; the Cancel title button routes here too.
	 */
	@Override public void onBackPressed() {
		if(dirPanel.isShowing()) {
			dirPanel.hide();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Each row goes into the all-photos album and into its bucket's album, which is created on
	 * first sight and kept in map, so albums follow the order of their newest image. Example: rows
	 * a1 (bucket A), b1 (B), a2 (A) give all = [camera, a1, b1, a2], A = [camera, a1, a2], B =
	 * [camera, b1].
	 */
	private List<PhotoDir> loadAlbums() {
		ContentResolver contentResolver = getContentResolver();
		List<PhotoDir> albums = new ArrayList<PhotoDir>();

		PhotoDir dir = new PhotoDir();
		dir.setName(getResources().getString(R.string.all_photo));
		dir.addPhoto(PhotoItem.newPhotoCameraInstance());
		// Index 0 is the camera entry, so index 1, the newest image, is the cover.
		dir.setCoverPhotoItemIndex(1);
		albums.add(dir);

		Cursor cursor = null;
		try {
			cursor = MediaStore.Images.Media.query(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getQueryColumns(), "", "datetaken DESC");
			Map<String, PhotoDir> map = new HashMap<String, PhotoDir>();
			PhotoDir pa = null;
			PhotoItem photo = null;
			String bucketId = "";
			while (cursor.moveToNext()) {
				bucketId = cursor.getString(0);
				pa = map.get(bucketId);
				if (pa == null) {
					pa = new PhotoDir();
					pa.setId(bucketId);
					pa.setName(cursor.getString(1));
					pa.addPhoto(PhotoItem.newPhotoCameraInstance());
					pa.setCoverPhotoItemIndex(1);
					map.put(bucketId, pa);
					albums.add(pa);
				}

				photo = PhotoItem.newPhotoImageInstance();
				photo.setId(cursor.getString(2));
				photo.setPath(cursor.getString(3));

				dir.addPhoto(photo);
				pa.addPhoto(photo);
			}
		} catch (Exception e) {
			// On a query failure the albums gathered so far are returned, at least the all-photos
			// entry.
			if (DebugLog.isEnabled()) DebugLog.error(simpleTag(), "getSystemPhotoAlbum error");
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e1) {
				}
			}
		}
		return albums;
	}


	/**
	 * Order matters: loadAlbums reads bucket id, bucket name, image id and file path by indices 0
	 * to 3.
	 */
	private String[] getQueryColumns() {
		return new String[] { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN };
	}


	private void ensureCameraDir() {
		try {
			File dir = new File(cameraFilePath).getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			if(DebugLog.isEnabled())
				DebugLog.debug(simpleTag(), e.toString());
		}
	}
}
