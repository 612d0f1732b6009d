package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ListViewHolder;
import com.valrabex.bt.bean.product.ProductBuyChannel;

/**
 * Product BuyChannel Adapter
 * 
 */
public class ProductBuyChannelAdapter extends BaseListAdapter<ProductBuyChannel>
{
    /**
     * Adapter for the list of buy channels; each row is built by ProductBuyChannelHolder.
     */
    public ProductBuyChannelAdapter() {
        super();
    }

    @Override
    protected ListViewHolder createViewHolder(int position) {
        return new ProductBuyChannelHolder(this);
    }
}
