/*
 * Keeps one square photo cell: sizes it once, shows the thumbnail of the photo at a flat index,
 * and hides the cell when that index is past the last photo.
 */
package com.valrabex.bt.adapter.community.photos;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.bean.community.post.PostInfo;

/**
 * DESC：图片ViewHolder
 */
class PhotoViewHolder
{
    final PostGridAdapter adapter;
    private AsyncImageView image;
    /**
     * The flat photo index from the last bind, which PhotoClickListener reads when the cell is
     * tapped.
     */
    int position;

    protected PhotoViewHolder(PostGridAdapter adapter, AsyncImageView image, int photoItemSize)
    {
        this.adapter = adapter;
        this.image = image;
        ViewGroup.LayoutParams params = this.image.getLayoutParams();
        params.width = photoItemSize;
        params.height = photoItemSize;
        image.setOnClickListener(new PhotoClickListener(this, adapter));
    }

    protected void bind(int position)
    {
        this.position = position;
        // The last row can have fewer than three photos, so the index is checked against the raw
        // photo count and not the row count.
        PostInfo postInfo = position < adapter.getPhotoCount() ? adapter.getItem(position) : null;
        if (postInfo == null)
        {
            ViewUtil.invisibleView((View) image);
            // Clearing the image stops a reused cell from still showing a photo from an earlier
            // bind.
            image.clearImage(true);
        } else
        {
            ViewUtil.showView((View) image);
            image.loadImage(postInfo.getMini_pic_url());
        }
    }
}
