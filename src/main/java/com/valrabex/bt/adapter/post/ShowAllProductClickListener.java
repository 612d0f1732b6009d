/*
 * Toggles a post's product list between its first row and all rows when the more-products button
 * is tapped. It reads the post at the holder's current position and updates the toggle text, icon
 * and row visibility directly. It then stores the new state on the post, where bindProducts reads
 * it on the next bind.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.community.post.PostInfo;

class ShowAllProductClickListener implements View.OnClickListener {

    final PostViewHolder viewHolder;

    ShowAllProductClickListener(PostViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        PostInfo post = (PostInfo) viewHolder.adapter.getItem(viewHolder.position);
        if (post.isLocalShowAllProduct()) {
            viewHolder.toggleProductsText.setText("查看更多购买链接");
            ViewUtil.setBottomDrawable(viewHolder.toggleProductsText, DrawableIds.ic_expand_products);
            viewHolder.collapseProducts();
            post.setLocalShowAllProduct(false);
        } else {
            viewHolder.toggleProductsText.setText("收起");
            ViewUtil.setTopDrawable(viewHolder.toggleProductsText, DrawableIds.ic_collapse_products);
            viewHolder.showAllProducts();
            post.setLocalShowAllProduct(true);
        }
    }
}
