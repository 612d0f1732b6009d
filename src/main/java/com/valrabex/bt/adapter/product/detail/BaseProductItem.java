/*
 * Binds one product entry of a topic detail list: a header title and description, a vertical stack
 * of product pictures, a product card with cover, title, price and like label, and two half-width
 * picture frames. initConvertView must run first, because it looks up every view and fixes
 * imageWidth and the frame widths. Subclasses then call bindProduct, which fills those views from
 * a TopicDetailProduct. The picture stack reuses the AsyncImageView children already in the
 * container, adding or hiding views so their count follows the product's picture list. Clicks on
 * the picture stack, the product info area and both frames go to onClick, which subclasses supply.
 */
package com.valrabex.bt.adapter.product.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;

import java.util.List;

public abstract class BaseProductItem extends ExViewHolderBase implements View.OnClickListener {

    /**
     * Holds the footer view (v_footer), which initConvertView leaves invisible; being protected,
     * it is reachable from subclasses.
     */
    protected View itemView;
    private TextView headerTitle;
    private TextView headerDesc;
    private LinearLayout picContainer;
    private AsyncImageView coverImage;
    private TextView title;
    private TextView price;
    private TextView likeButton;
    private FrameLayout leftPicFrame;
    private FrameLayout rightPicFrame;

    /**
     * Width each stacked picture is laid out at; set once in initConvertView and used to scale every
     * picture's height.
     */
    private int imageWidth;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_product;
    }

    /**
     * Appends a new picture view starting from LayoutParamsUtil's wrap params, imageWidth wide and
     * 10dp below the previous picture; bindPic sets its height afterwards from the picture's
     * aspect ratio.
     */
    private AsyncImageView addPicView(LinearLayout container) {
        AsyncImageView picView = new AsyncImageView(container.getContext());
        LinearLayout.LayoutParams lp = LayoutParamsUtil.linearWrapParams();
        lp.width = imageWidth;
        lp.topMargin = DensityUtil.dpToPx(10.0F);
        container.addView(picView, lp);
        return picView;
    }

    @Override
    public void initConvertView(View convertView) {
        headerTitle = (TextView) convertView.findViewById(ViewIds.tv_title);
        headerDesc = (TextView) convertView.findViewById(ViewIds.tv_desc);

        // Full screen width less 40dp; for example, a 1080px screen where 40dp is 120px gives
        // 960px.
        imageWidth = Dimens.screenWidth - DensityUtil.dpToPx(40.0F);

        picContainer = (LinearLayout) convertView.findViewById(ViewIds.ll_pics);
        picContainer.setOnClickListener(this);

        convertView.findViewById(ViewIds.v_product_info).setOnClickListener(this);

        coverImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_product_cover);

        title = (TextView) convertView.findViewById(ViewIds.tv_product_title);

        price = (TextView) convertView.findViewById(ViewIds.tv_product_price);
        FontManager.applyDinFont(price);
        price.setIncludeFontPadding(false);

        // Each frame gets half of that same width; with 960px available each frame is 480px, and
        // the right frame's left margin of 480px places it directly beside the left one.
        int itemWidth = (Dimens.screenWidth - DensityUtil.dpToPx(40.0F)) / 2;
        leftPicFrame = (FrameLayout) convertView.findViewById(ViewIds.fl_left);
        leftPicFrame.getLayoutParams().width = itemWidth;
        leftPicFrame.setOnClickListener(this);

        rightPicFrame = (FrameLayout) convertView.findViewById(ViewIds.fl_right);
        rightPicFrame.getLayoutParams().width = itemWidth;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rightPicFrame.getLayoutParams();
        lp.leftMargin = itemWidth;
        rightPicFrame.setOnClickListener(this);

        likeButton = (TextView) convertView.findViewById(ViewIds.tv_like);

        itemView = convertView.findViewById(ViewIds.v_footer);
        ViewUtil.invisibleView(itemView);
    }

    /**
     * Fills every bound view from data; center only picks which placeholder color the stacked
     * pictures use. The first picture doubles as the card cover, and null is passed to loadImage
     * when the list has no first item.
     */
    protected void bindProduct(TopicDetailProduct data, boolean center) {
        headerTitle.setText(data.getTitle());
        headerDesc.setText(data.getDesc());

        bindPics(picContainer, data.getPics(), center);

        Pic coverPic = CollectionUtil.getItem(data.getPics(), 0);
        coverImage.loadImage(coverPic == null ? null : coverPic.getUrl());

        title.setText(data.getTitle());
        price.setText(data.getRmbPrice());

        // A liked product shows a fixed label in the selected state instead of its like count.
        if (data.islike()) {
            likeButton.setText("收入心愿单");
            likeButton.setSelected(true);
        } else {
            likeButton.setText(data.getLikes());
            likeButton.setSelected(false);
        }
    }

    /**
     * Walks max(existing children, picture count) slots, so each slot is reused, added or hidden.
     * With 3 children and 2 pictures there are 3 slots: children 0 and 1 are rebound and shown,
     * and child 2 is cleared and gone. With 1 child and 3 pictures, two views are added. With no
     * children and no pictures, the whole container is gone.
     */
    private void bindPics(LinearLayout picContainer, List<Pic> pics, boolean center) {

        int childCount;

        if (picContainer.getChildCount() > CollectionUtil.size(pics)) {
            childCount = picContainer.getChildCount();
        } else {
            childCount = CollectionUtil.size(pics);
        }

        if (childCount == 0) {
            ViewUtil.goneView(picContainer);
        } else {
            AsyncImageView picView;
            Pic pic;

            for (int i = 0; i < childCount; i++) {
                picView = (AsyncImageView) picContainer.getChildAt(i);
                pic = CollectionUtil.getItem(pics, i);

                // A missing view means the slot lies beyond the current children, so a view is
                // created. A missing picture means the child is surplus, so it is emptied and
                // hidden rather than removed, and stays available for later binds.
                if (picView == null || pic == null) {
                    if (picView == null) {
                        picView = addPicView(picContainer);
                        bindPic(picView, pic, center);
                    } else {
                        picView.clearImage(true);
                        ViewUtil.goneView(picView);
                    }
                } else {
                    bindPic(picView, pic, center);
                    ViewUtil.showView(picView);
                }
            }

            ViewUtil.showView(picContainer);
        }
    }

    /**
     * Sizes the view imageWidth wide and imageWidth × height / width tall, then loads the URL with
     * a placeholder color chosen by center. Non-positive sizes become 1, so when neither size is
     * known the view is square and CENTER_CROP fills it; otherwise FIT_XY stretches the image into
     * the computed box. For example, imageWidth 960 and an 800×600 picture give a height of 720.
     */
    private void bindPic(AsyncImageView picView, Pic pic, boolean center) {
        float picWidth = pic.getWidth();
        picWidth = picWidth <= 0 ? 1 : picWidth;

        float picHeight = pic.getHeight();
        picHeight = picHeight <= 0 ? 1 : picHeight;

        int imageHeight = (int) (imageWidth * (picHeight / picWidth));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) picView.getLayoutParams();
        // Layout params are reapplied only when the height changes, so rebinding the same picture
        // requests no new layout.
        if (lp.height != imageHeight) {
            lp.height = imageHeight;
            picView.setLayoutParams(lp);
        }

        if (picWidth == 1 && picHeight == 1) {
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            picView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        picView.loadImage(pic.getUrl(), center ? ColorIds.image_placeholder_alt : ColorIds.image_placeholder);
    }
}
