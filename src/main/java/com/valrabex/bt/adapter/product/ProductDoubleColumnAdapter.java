/*
 * Adapter that shows its product list two to a row; it sizes the columns from the screen width and
 * gives each row to ProductRowHolder.
 */
package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.adapter.product.list.BaseProductAdapter;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.config.Dimens;

/**
 * Product Double Column Adapter.
 * 
 */
public class ProductDoubleColumnAdapter<T extends Product> extends BaseProductAdapter<T> implements Dimens
{
    int columnWidth;
    int padding;

    public ProductDoubleColumnAdapter(int padding) {
        super();
        this.columnWidth = (screenWidth - 3 * padding) / 2;
        this.padding = padding / 2;
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new ProductRowHolder(this);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Rounds up: 5 products give (5+1)/2 = 3 rows, 4 give 2, and 0 give 0.
        return count>0?(count+2-1)/2:0;
    }
}
