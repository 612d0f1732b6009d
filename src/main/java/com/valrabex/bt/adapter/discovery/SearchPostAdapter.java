/*
 * Adapter for the two-column post list; each row is a SearchPostRow.
 */
package com.valrabex.bt.adapter.discovery;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.bean.search.SearchPost;
import com.valrabex.bt.config.Dimens;

/**
 * 描述: 搜索图片列表, 每行两项
 *
 */
public class SearchPostAdapter extends BaseListAdapter<SearchPost> implements Dimens {

    /**
     * Width of each of the two cells: if dpToPx(30) gives 90 on a 1080-pixel screen, this is (1080
     * - 90) / 2 = 495.
     */
    int itemWidth = (screenWidth - DensityUtil.dpToPx(30)) /2;
    OnPostClickListener listener;

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new SearchPostRow(this);
    }

    public void setListener(OnPostClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Row count, rounded up for an odd last item: 5 posts give 3 rows, and 0 posts give 0.
        return (super.getCount() + 1)/2;
    }

}
