/*
 * Shows one photo directory as a row with a cover thumbnail, the directory name and a photo count.
 * Views are looked up once in initConvertView. invalidateConvertView fills them from the PhotoDir
 * at the current position, and when the directory has no cover photo it loads the thumbnail with a
 * null source.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.album.PhotoDir;
import com.valrabex.bt.bean.album.PhotoItem;

/**
 * 显示目录
 */
final class PhotoDirViewHolder extends ExViewHolderBase {

    final PhotoDirAdapter adapter;

    PhotoDirViewHolder(PhotoDirAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.photoDirItem;
    }

    private AsyncImageView coverView;
    private TextView nameView;
    private TextView countView;

    @Override
    public void initConvertView(final View v) {

        v.setOnClickListener(new PhotoDirItemClickListener(this));

        coverView = (AsyncImageView) v.findViewById(ViewIds.photo);
        nameView = (TextView) v.findViewById(ViewIds.dirName);
        countView = (TextView) v.findViewById(ViewIds.photoCount);
    }

    @Override
    public void invalidateConvertView() {
        PhotoDir photoDir = adapter.getItem(position);
        PhotoItem cover = photoDir.getCoverPhotoItem();
        if(cover==null) {
            coverView.loadThumbnail(null, 1, 1);
        } else {
            coverView.loadThumbnail("thumbnails://"+cover.getId(), 1, 1);
        }
        nameView.setText(photoDir.getName());
        // The shown count is one less than getPhotoCount, floored at zero: 5 gives 4, and 0 would
        // give -1 and is shown as 0. A fixed suffix character follows the number.
        int count = photoDir.getPhotoCount() - 1;
        if(count<0) count = 0;
        countView.setText(count+"\u5f20");
    }

}
