/*
 * Drives one of the four photo slots in a grid row. The constructor sizes the slot and its image
 * to the adapter's cellHeight and registers this object as the click listener for the slot, the
 * image and the check mark. bind stores the flat photo index and redraws the slot. onClick uses
 * that stored index either to forward an image tap to the adapter or to flip the photo's
 * selection.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.album.PhotoItem;

/**
 * 显示图片
 */
class PhotoCell implements OnClickListener {

    final PhotoItemAdapter owner;

    private View itemView;
    private AsyncImageView photoView;
    private ImageView checkBox;

    protected PhotoCell(PhotoItemAdapter adapter, View cellView) {
        this.owner = adapter;

        itemView = cellView;
        itemView.setOnClickListener(this);
        ((LinearLayout.LayoutParams) itemView.getLayoutParams()).height = adapter.cellHeight;

        photoView = (AsyncImageView) cellView.findViewById(ViewIds.photo);
        photoView.setOnClickListener(this);
        ((FrameLayout.LayoutParams) photoView.getLayoutParams()).height = adapter.cellHeight;

        checkBox = (ImageView) cellView.findViewById(ViewIds.photoCheck);
        checkBox.setOnClickListener(this);
    }

    private int position;
    protected void bind(int position) {
        this.position = position;
        PhotoItem photoItem = null;
        // The last row may hold fewer than four photos, so any index at or past the photo count is
        // treated as empty and the slot is hidden; with 6 photos, slots 6 and 7 of the second row
        // are blank.
        if(position < owner.getPhotoItemCount()) {
             photoItem = owner.getItem(position);
        }
        if(photoItem==null) {
            ViewUtil.invisibleView(itemView);
            photoView.clearImage(true);
        } else {
            ViewUtil.showView(itemView);
            // A camera entry shows the fixed camera drawable instead of a thumbnail and never
            // shows the check mark.
            if(photoItem.isPhotoCameraType()){
                photoView.loadThumbnail(null, 1, 1, DrawableIds.cameraPhoto);
                ViewUtil.invisibleView(checkBox);
            }else {
                photoView.loadThumbnail("thumbnails://" + photoItem.getId(), 1, 1, owner.thumbnailMode);
                checkBox.setSelected(photoItem.isLocalSelected());
                // The check mark shows for a selected photo only when showChecked is set, and for
                // an unselected photo only when showUnchecked is set; in any other case it is
                // hidden.
                if(checkBox.isSelected()&&owner.showChecked){
                    ViewUtil.showView(checkBox);
                }else if(!checkBox.isSelected()&&owner.showUnchecked){
                    ViewUtil.showView(checkBox);
                }else {
                    ViewUtil.invisibleView(checkBox);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()== ViewIds.photo){ // Photo 点击
            owner.onItemViewClick(position, v);
        } else { // CheckBox 点击
            PhotoItem photoItem = owner.getItem(position);
            if(photoItem!=null && owner.selectable && !owner.callbackItemChildClick(position, v)) {
                photoItem.setLocalSelected(!photoItem.isLocalSelected());
                checkBox.setSelected(photoItem.isLocalSelected());
            }
        }
    }
}
