/*
 * Lists web entries one per row, with every row bound by a WebOrderViewHolder.
 */
package com.valrabex.bt.adapter.grid;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.launcher.WebOrder;

/**
 * DESC：网页列表项adapter
 */
public class WebOrderAdapter extends ExAdapter<WebOrder>
{

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new WebOrderViewHolder(this);
    }

}
