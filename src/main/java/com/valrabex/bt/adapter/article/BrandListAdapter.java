/*
 * Lists ArticleBrand items and creates one BrandViewHolder per row. It keeps a search keyword that
 * the holders read for highlighting. It also keeps an enabled flag and a selected index, which
 * callers set directly or step up by one.
 */
package com.valrabex.bt.adapter.article;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.bt.config.Dimens;

/**
 * 品牌列表adapter.
 *
 */
public class BrandListAdapter extends ExAdapter<ArticleBrand> implements
        Dimens {
    /**
     * Package-private so BrandViewHolder can read it directly when highlighting names.
     */
    String keyword;
    private boolean enabled;
    private int selectedPosition;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void incrementSelectedPosition(){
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
        return new BrandViewHolder(this);
    }
}
