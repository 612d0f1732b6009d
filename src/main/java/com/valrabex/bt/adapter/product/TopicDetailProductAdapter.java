/*
 * Lays topic detail products out two per row, using TopicProductRowHolder for every row. It stores
 * the cell width and margin that the cells read.
 */
package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.adapter.product.list.BaseProductAdapter;
import com.valrabex.bt.bean.product.TopicDetailProduct;

public class TopicDetailProductAdapter extends BaseProductAdapter<TopicDetailProduct>
{
    int itemWidth;
    int margin;

    public TopicDetailProductAdapter(int screenWidth, int styleDimens)
    {
        this.itemWidth = (screenWidth - styleDimens * 6) / 2;
        this.margin = styleDimens;
    }

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new TopicProductRowHolder(this);
    }

    @Override
    public int getCount()
    {
        int count = 0;
        int dataSize = super.getCount();
        if (dataSize > 0)
        {
            dataSize += 2;
            // Rows round up: five products give (5 + 2 - 1) / 2 = 3 rows, and four give 2.
            count = (dataSize - 1) / 2;
        }
        return count;
    }

}
