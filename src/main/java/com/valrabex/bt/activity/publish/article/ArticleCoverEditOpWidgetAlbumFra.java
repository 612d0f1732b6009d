/*
 * Builds the cover editor's album picker: a three-button bar over a photo list, with a hidden
 * directory list stacked on top of it. loadDirs reads the device's images from MediaStore into
 * dirs, and onDirSelected puts one directory's photos into the photo list. onPhotoClicked sends
 * either a photo or the camera tile on to listener, and onRetakeClick shows or hides the directory
 * list. The views and dirs are filled only in onActivityCreated, so the other methods depend on it
 * having run.
 */
package com.valrabex.bt.activity.publish.article;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.adapter.album.PhotoDirAdapter;
import com.valrabex.bt.adapter.album.PhotoItemAdapter;
import com.valrabex.bt.bean.album.PhotoDir;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The album page of the cover editor: the device's photos by directory ("所有照片" first), each
 * directory led by the camera tile. A photo tap hands the photo to the listener, the camera tile
 * asks it for a new shot (onRetake), the album button shows or hides the directory list, and the
 * bar's cancel/confirm go to the listener.
 */
public class ArticleCoverEditOpWidgetAlbumFra extends JzydFragment {
    /**
     * Set from outside; while it is null, photo taps are ignored.
     */
    AlbumPhotoCallback listener;
    private ListView photoList;
    private ListView dirList;
    private PhotoItemAdapter photoAdapter;
    private PhotoDirAdapter dirAdapter;
    /**
     * Entry 0 is the all-photos directory; dirAdapter is given this list, so a row position there
     * indexes it here.
     */
    private final List<PhotoDir> dirs = new ArrayList<PhotoDir>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.addView(createBarButton("取消", new AlbumCancelClickListener(this)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(createBarButton("相册", new AlbumRetakeClickListener(this)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(createBarButton("确定", new AlbumConfirmClickListener(this)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(48.0F)));

        FrameLayout lists = new FrameLayout(getActivity());
        int spacing = DensityUtil.dpToPx(2.0F);
        photoList = new ListView(getActivity());
        photoList.setDivider(null);
        photoAdapter = new PhotoItemAdapter(DeviceUtil.getScreenWidth(), spacing, 0);
        photoAdapter.setOnItemClickListener(new AlbumItemDeleteListener(this));
        photoList.setAdapter(photoAdapter);
        lists.addView(photoList);
        dirList = new ListView(getActivity());
        dirAdapter = new PhotoDirAdapter();
        dirAdapter.setOnItemClickListener(new AlbumItemClickListener(this));
        dirList.setAdapter(dirAdapter);
        // Added after the photo list, the directory list sits on top of it in the frame, hidden
        // until the album button opens it.
        ViewUtil.goneView(dirList);
        lists.addView(dirList);
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentLayout(root);

        loadDirs();
        dirAdapter.setData(dirs);
        dirAdapter.notifyDataSetChanged();
        // loadDirs always adds the all-photos directory, so directory 0 can be shown even when no
        // image is found, holding just the camera tile.
        if (!dirs.isEmpty()) {
            onDirSelected(0);
        }
    }

    private TextView createBarButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(getActivity());
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** The device's images, newest first, grouped by directory after one "all photos" directory. */
    private void loadDirs() {
        dirs.clear();
        PhotoDir all = newDir("", "所有照片");
        Map<String, PhotoDir> byBucket = new LinkedHashMap<String, PhotoDir>();
        // Sorted by DATE_ADDED descending, so every directory receives its photos newest first;
        // the column indexes read below follow this projection's order.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves only the all-photos directory, with its camera tile.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    PhotoItem item = PhotoItem.newPhotoImageInstance();
                    item.setId(cursor.getString(0));
                    item.setPath(cursor.getString(1));
                    item.setWidth(cursor.getInt(4));
                    item.setHeight(cursor.getInt(5));
                    // Directories are keyed by bucket id and kept in first-seen order: for images
                    // A in X, B in Y and C in X, read newest first, the result is all [camera, A,
                    // B, C], then X [camera, A, C], then Y [camera, B].
                    PhotoDir dir = byBucket.get(cursor.getString(2));
                    if (dir == null) {
                        dir = newDir(cursor.getString(2), cursor.getString(3));
                        byBucket.put(cursor.getString(2), dir);
                    }
                    dir.addPhoto(item);
                    // The same PhotoItem object goes into both its own directory and the
                    // all-photos one.
                    all.addPhoto(item);
                }
            } finally {
                cursor.close();
            }
        }
        dirs.add(all);
        dirs.addAll(byBucket.values());
    }

    private static PhotoDir newDir(String id, String name) {
        PhotoDir dir = new PhotoDir();
        dir.setId(id);
        dir.setName(name);
        dir.addPhoto(PhotoItem.newPhotoCameraInstance());
        // Position 0 is the camera tile, so index 1 is the first real photo, the newest.
        dir.setCoverPhotoItemIndex(1);
        return dir;
    }

    void onDirSelected(int position) {
        // Replaces the photo list with the chosen directory's photos, then hides the directory
        // list.
        photoAdapter.setData(dirs.get(position).getPhotos());
        photoAdapter.notifyDataSetChanged();
        ViewUtil.goneView(dirList);
    }

    void onPhotoClicked(int position) {
        PhotoItem item = photoAdapter.getItem(position);
        if (item == null || listener == null) {
            return;
        }
        // Each directory's camera tile, at position 0, asks for a new shot instead of being
        // selected.
        if (item.isPhotoCameraType()) {
            listener.onRetake();
        } else {
            listener.onPhotoSelected(item);
        }
    }

    /** The album button: the directory list opens over the photos, or closes. */
    void onRetakeClick() {
        if (dirList.getVisibility() == View.VISIBLE) {
            ViewUtil.goneView(dirList);
        } else {
            ViewUtil.showView(dirList);
        }
    }
}
