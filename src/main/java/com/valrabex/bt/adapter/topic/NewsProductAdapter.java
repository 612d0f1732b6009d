/*
 * Lays out news products two per row; NewsRowHolder builds each row from two NewsProductCell views
 * sized from the margin given to the constructor.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.config.Dimens;

public class NewsProductAdapter extends ExAdapter<NewsProduct> implements Dimens {

    int itemWidth;
    int itemMargin;

    public NewsProductAdapter(int margin) {

        // The rows fill the screen because 2×itemWidth + 6×itemMargin + 18dp covers its width. For
        // example, a 1080px screen with margin 20 and 18dp as 54px gives itemWidth 483 and
        // itemMargin 10.
        itemWidth = (screenWidth - margin * 3 - DensityUtil.dpToPx(18.0F)) / 2;
        itemMargin = margin / 2;
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new NewsRowHolder(this);
    }

    // two products per row
    @Override
    public int getCount() {
        int count = super.getCount();
        if (count > 0) {
            // Rounds up, so 5 products give 3 rows, and the last row holds one product.
            return (count + 1) / 2;
        } else {
            return 0;
        }
    }


}
