/*
 * Fills one row of three square post thumbnails for PostTileAdapter. initConvertView finds and
 * sizes the three images. invalidateConvertView needs that first, maps row r to items 3r, 3r+1 and
 * 3r+2, and binds each through bindImage, which also attaches a new PostTileClickListener carrying
 * that post.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class PostTileHolder extends ExViewHolderBase {

    final PostTileAdapter adapter;

    // 第一列数据
    private AsyncImageView firstImage;

    // 第二列数据
    private AsyncImageView secondImage;

    // 第三列数据
    private AsyncImageView thirdImage;

    PostTileHolder(PostTileAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 重新定制图片的大小
     */
    private void resizeToTile(AsyncImageView image) {
        ViewGroup.LayoutParams para = image.getLayoutParams();
        // A third of the screen width minus 6dp, with integer division: 1080px with dpToPx(6f) of
        // 18 gives (1080 - 18) / 3 = 354. The height is then set equal, which makes a square.
        para.width = (Dimens.screenWidth - DensityUtil.dpToPx(6f)) / 3;
        para.height = para.width;
    }

    private void bindImage(PostInfo post, AsyncImageView image) {
        // A null post hides its image but still gets a click listener holding null.
        if (post == null) {
            ViewUtil.invisibleView(image);
        } else {
            // Tiles load the post's mini picture URL.
            image.loadImage(post.getMini_pic_url());
            ViewUtil.showView(image);
        }
        image.setOnClickListener(new PostTileClickListener(this, post));
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return LayoutIds.postTileRowItem;
    }

    /**
     * 初始化三列图片
     */
    @Override
    public void initConvertView(View rootView) {
        firstImage = (AsyncImageView) rootView.findViewById(ViewIds.aivFirst);
        secondImage = (AsyncImageView) rootView.findViewById(ViewIds.aivSecond);
        thirdImage = (AsyncImageView) rootView.findViewById(ViewIds.aivThird);

        resizeToTile(firstImage);
        resizeToTile(secondImage);
        resizeToTile(thirdImage);
    }

    /**
     * 绑定数据
     */
    @Override
    public void invalidateConvertView() {
        // Row 2 asks for items 6, 7 and 8. For a partial last row the higher indices point past
        // the data.
        PostInfo firstPost = adapter.getItem(position * 3);
        PostInfo secondPost = adapter.getItem(position * 3 + 1);
        PostInfo thirdPost = adapter.getItem(position * 3 + 2);

        bindImage(firstPost, firstImage);
        bindImage(secondPost, secondImage);
        bindImage(thirdPost, thirdImage);
    }

}
