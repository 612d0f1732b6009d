/*
 * Builds one row of three square photo cells and binds them to three consecutive photos. The
 * adapter counts rows, not photos, so this holder turns its row position into flat photo indices
 * for the cells.
 */
package com.valrabex.bt.adapter.community.photos;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.config.Dimens;

/**
 * DESC：图片行holder
 */
 final class PhotoRowHolder extends ExViewHolderBase
{
    private PhotoViewHolder firstHolder;
    private PhotoViewHolder secondHolder;
    private PhotoViewHolder thirdHolder;
    final PostGridAdapter adapter;

    PhotoRowHolder(PostGridAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_post_photo_row;
    }

    @Override
    public void initConvertView(View rootView)
    {
        //间隔宽度4
        int space = DensityUtil.dpToPx(4.0F);
        // Two gaps share the width with three cells. For example, a width of 1080 and a gap of 12
        // gives (1080 - 24) / 3 = 352, and 3 * 352 + 2 * 12 = 1080.
        int itemSize = (Dimens.screenWidth - 2 * space) / 3;
        rootView.setPadding(0,0,0,space);
        //左
        firstHolder = new PhotoViewHolder(adapter, (AsyncImageView) rootView.findViewById(ViewIds.aiv_photo_left), itemSize);
        //中
        AsyncImageView middleImage = (AsyncImageView) rootView.findViewById(ViewIds.aiv_photo_middle);
        // This cast throws ClassCastException unless the row layout gives its children
        // margin-capable layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) middleImage.getLayoutParams();
        // Only the middle cell gets margins, which makes the two gaps counted in itemSize.
        params.leftMargin = space;
        params.rightMargin = space;
        secondHolder = new PhotoViewHolder(adapter, middleImage, itemSize);
        //右
        thirdHolder = new PhotoViewHolder(adapter, (AsyncImageView) rootView.findViewById(ViewIds.aiv_photo_right), itemSize);
    }

    @Override
    public void invalidateConvertView()
    {
        // Row r covers photos 3r, 3r+1 and 3r+2. For example, row 2 binds 6, 7 and 8.
        firstHolder.bind(position * 3);
        secondHolder.bind(position * 3 + 1);
        thirdHolder.bind(position * 3 + 2);
    }
}
