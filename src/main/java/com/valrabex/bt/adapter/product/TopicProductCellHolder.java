/*
 * Drives one product cell of a topic detail row. The constructor sizes the cell and its square
 * thumbnail from the adapter's itemWidth and margin, and registers itself on three click areas;
 * bind fills the views for a data index. Every click goes to the adapter's onItemViewClick with
 * the index last bound and the clicked view, so the adapter tells the areas apart by the view.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.product.TopicDetailProduct;

class TopicProductCellHolder implements View.OnClickListener
{
    /**
     * Index of the last bind, reported by onClick.
     */
    private int position;
    final TopicDetailProductAdapter owner;
    private View rootView;
    private FrameLayout thumbFrame;
    private AsyncImageView thumbImage;
    private TextView titleView;
    private TextView priceView;
    private TextView likeView;
    private FrameLayout likeFrame;
    private FrameLayout detailFrame;

    protected TopicProductCellHolder(TopicDetailProductAdapter owner, View rootView)
    {
        this.owner = owner;
        this.rootView = rootView;

        // These casts require the row layout to give each view margin-capable layout params.
        ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        rootParams.width = owner.itemWidth;
        rootParams.leftMargin = owner.margin;
        rootParams.rightMargin = owner.margin;

        thumbFrame = (FrameLayout) rootView.findViewById(ViewIds.image_frame);
        ViewGroup.MarginLayoutParams thumbFrameParams = (ViewGroup.MarginLayoutParams) thumbFrame.getLayoutParams();
        // Frame and image are both itemWidth square, so the thumbnail fills the full cell width.
        thumbFrameParams.width = owner.itemWidth;
        thumbFrameParams.height = owner.itemWidth;
        thumbFrame.setOnClickListener(this);

        thumbImage = (AsyncImageView) rootView.findViewById(ViewIds.product_image);
        ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) thumbImage.getLayoutParams();
        imageParams.width = owner.itemWidth;
        imageParams.height = owner.itemWidth;

        titleView = (TextView) rootView.findViewById(ViewIds.title);
        priceView = (TextView) rootView.findViewById(ViewIds.price);
        likeView = (TextView) rootView.findViewById(ViewIds.like);
        likeFrame = (FrameLayout) rootView.findViewById(ViewIds.like_frame);
        likeFrame.setOnClickListener(this);
        detailFrame = (FrameLayout) rootView.findViewById(ViewIds.detail_frame);
        detailFrame.setOnClickListener(this);
    }

    protected void bind(int poistion)
    {
        this.position = poistion;
        TopicDetailProduct tdp = CollectionUtil.getItem(owner.getData(), poistion);
        // A null product hides the cell and clears its image; the right cell of the last row gets
        // an index one past the end when the product count is odd.
        if (tdp == null)
        {
            ViewUtil.invisibleView(rootView);
            thumbImage.clearImage(true);
        } else
        {
            // Only the first picture is shown; a product without pictures passes a null URL.
            Pic pic = CollectionUtil.getItem(tdp.getPics(), 0);
            thumbImage.loadImage(pic == null ? null : pic.getUrl());
            titleView.setText(tdp.getTitle());
            priceView.setText(tdp.getRmbPrice());
            // The selected state mirrors whether the product is liked.
            likeView.setSelected(tdp.islike());
            // A like count of exactly "0" shows the label 喜欢 in place of the number.
            likeView.setText("0".equals(tdp.getLikes()) ? "喜欢" : tdp.getLikes());

            // Shows the root again, since a reused cell may have been hidden by an earlier null
            // bind.
            ViewUtil.showView(rootView);
        }
    }

    @Override
    public void onClick(View v)
    {
        owner.onItemViewClick(position, v);
    }
}
