/*
 * List adapter for a product's buy channels; it gives the base adapter a new
 * ProductBuyChannelHolder for each row it must create.
 */
package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.product.ProductBuyChannel;

/**
 * Product BuyChannel Adapter
 * 
 */
public class ProductBuyChannelAdapter extends ExAdapter<ProductBuyChannel>
{
    public ProductBuyChannelAdapter() {
        super();
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new ProductBuyChannelHolder(this);
    }
}
