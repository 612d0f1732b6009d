/*
 * Renders one product row: a picture, the brand name as the title and the product title as the
 * subtitle. Clicks on the row layout go to the adapter's onItemViewClick with this row's position.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleProduct;

/**
 * 商品列表 ViewHolder.
 *
 */
final class ProductViewHolder extends ExViewHolderBase implements View.OnClickListener {
    final ProductListAdapter owner;
    private View rootView;
    private AsyncImageView pictureImage;
    private TextView titleText;
    private TextView subtitleText;

    ProductViewHolder(ProductListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemProductList;
    }

    @Override
    public void initConvertView(View view) {
        rootView = view.findViewById(ViewIds.productItemLayout);
        rootView.setOnClickListener(this);
        pictureImage = (AsyncImageView) view.findViewById(ViewIds.itemImage);
        titleText = (TextView) view.findViewById(ViewIds.titleText);
        subtitleText = (TextView) view.findViewById(ViewIds.subtitleText);
    }

    @Override
    public void invalidateConvertView() {
        // The row reads its data from the owning adapter at bind time using the holder's current
        // position.
        ArticleProduct entity = owner.getItem(position);
        pictureImage.loadImage(entity.getPic());
        titleText.setText(entity.getBrandName());
        subtitleText.setText(entity.getTitle());
    }

    @Override
    public void onClick(View view) {
        owner.onItemViewClick(position, view);
    }
}
