package com.valrabex.bt.adapter.discovery;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.product.ProductCategoryChild;
import com.valrabex.bt.config.Dimens;

/**
 * 描述: 商品二级分类列表
 *
 */
public class ProductCategoryChildAdapter extends ExAdapter<ProductCategoryChild> implements Dimens {

    int padding;
    /**
     * Each of the three columns is a third of the screen width.
     */
    int itemWidth = screenWidth / 3;

    public ProductCategoryChildAdapter(int padding){
        this.padding = padding;
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new ProductCategoryRow(this);
    }

    @Override
    public int getCount() {
        // Returns the number of rows, not items. Adding 2 before dividing by 3 rounds
        // up to whole rows: 4 items give (4+2)/3 = 2 rows, and 0 items give 0.
        int size = super.getCount();
        int rows = 0;
        if (size > 0) {
            size = size + 2 ;
            rows = size / 3;
        }
        return rows;
    }

}
