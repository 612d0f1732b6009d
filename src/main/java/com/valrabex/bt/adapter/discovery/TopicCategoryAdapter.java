package com.valrabex.bt.adapter.discovery;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.topic.TopicCategory;
import com.valrabex.bt.config.Dimens;

/**
 * 描述: 话题分类列表
 *
 */
public class TopicCategoryAdapter extends ExAdapter<TopicCategory> implements Dimens {

    int padding;
    int itemWidth = screenWidth / 3;

    public TopicCategoryAdapter(int padding){
        this.padding = padding;
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new TopicCategoryRow(this);
    }

    @Override
    public int getCount() {
        int size = super.getCount();
        int rows = 0;
        if (size > 0) {
            // Converts the item count to a row count, rounding up to groups of three: 7 items give
            // (7+2)/3 = 3 rows, and an empty list gives 0.
            size = size + 2 ;
            rows = size / 3;
        }
        return rows;
    }

}
