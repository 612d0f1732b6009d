/*
 * Shows one post for PostRowAdapter: the cover, the title, and the comment and collect counts with
 * icons that reflect the post's dynamic state. The constructor finds the child views, fixes the
 * cover height and installs a PostRowClickListener. bind stores the item index that listener reads
 * and fills the views, or hides the cell when there is no post.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;

/**
 * 帖子网格条目Holder
 */
final class PostRowHolder {

    final PostRowAdapter adapter;

    private View itemView;

    /**
     * 封面图片
     */
    private AsyncImageView coverImage;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 回复数
     */
    private TextView commentCountView;

    /**
     * 喜欢数
     */
    private TextView likeCountView;

    /**
     * Item index from the last bind, read by PostRowClickListener on click.
     */
    int position;

    private int imageSize;

    public PostRowHolder(PostRowAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        coverImage = (AsyncImageView) this.itemView.findViewById(ViewIds.aivCover);
        titleView = (TextView) this.itemView.findViewById(ViewIds.tvTitle);
        commentCountView = (TextView) this.itemView.findViewById(ViewIds.tvComment);
        likeCountView = (TextView) this.itemView.findViewById(ViewIds.tvLike);

        if (imageSize == 0) {
            // Half the screen width minus 30dp: a 1080px screen with dpToPx(30f) of 90 gives (1080
            // - 90) / 2 = 495.
            imageSize = (int) ((Dimens.screenWidth - DensityUtil.dpToPx(30f)) / 2.0f);
        }

        ViewGroup.LayoutParams para = coverImage.getLayoutParams();
        // Only the cover height is forced; the width comes from the layout.
        if (para.height != imageSize) {
            para.height = imageSize;
        }

        this.itemView.setOnClickListener(new PostRowClickListener(this, adapter));

    }

    public void bind(int position) {
        PostInfo pi = adapter.getItem(position);
        this.position = position;
        // A null post only hides the cell and leaves its views unchanged.
        if (pi == null) {
            ViewUtil.invisibleView(itemView);
        } else {

            ViewUtil.showView(itemView);

            // coverImage pic
            if (!CollectionUtil.isEmpty(pi.getPics())) {
                // The first picture's URL becomes the cover. With no pictures the image is
                // cleared, so a reused cell shows no stale cover.
                coverImage.loadImage(pi.getPics().get(0).getUrl());
            } else {
                coverImage.clearImage(true);
            }

            // title
            if (StringUtils.isEmpty(pi.getContent())) {
                // Empty content falls back to a fixed caption.
                titleView.setText("分享图片");
            } else {
                titleView.setText(pi.getContent());
            }

            // A missing dynamic is treated as not collected and not commented.
            if (pi.getDynamic() != null && pi.getDynamic().is_collect()) {
                ViewUtil.setLeftDrawable(likeCountView, DrawableIds.icCollectChecked);
            } else {
                ViewUtil.setLeftDrawable(likeCountView, DrawableIds.icCollectNormal);
            }

            if (pi.getDynamic() != null && pi.getDynamic().is_comment()) {
                ViewUtil.setLeftDrawable(commentCountView, DrawableIds.icCommentChecked);
            } else {
                ViewUtil.setLeftDrawable(commentCountView, DrawableIds.icCommentNormal);
            }
            if (pi.getDynamic() != null) {
                // commentCount
                commentCountView.setText(pi.getDynamic().getComments());

                // likeCount
                likeCountView.setText(pi.getDynamic().getLikes());
            } else {
                // Counts are blanked when there is no dynamic data, so values from an earlier post
                // do not remain.
                commentCountView.setText("");
                likeCountView.setText("");
            }
        }
    }
}
