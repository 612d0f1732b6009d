/*
 * Lists ArticleProduct items and creates one ProductViewHolder per row. It also keeps an enabled
 * flag and a selected index, which callers set directly or step up by one.
 */
package com.valrabex.bt.adapter.article;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.bt.config.Dimens;

/**
 * 商品列表adapter.
 *
 */
public class ProductListAdapter extends ExAdapter<ArticleProduct> implements
        Dimens {
    private boolean enabled;
    private int selectedPosition;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void incrementSelectedPosition() {
        selectedPosition++;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new ProductViewHolder(this);
    }
}
