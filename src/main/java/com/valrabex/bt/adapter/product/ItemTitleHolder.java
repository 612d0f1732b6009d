/*
 * Shows a section title in the product detail list and reports clicks on the whole row to the
 * owning adapter, with this row's position.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;

final class ItemTitleHolder extends ExViewHolderBase implements View.OnClickListener
{
    final ProductDetailAdapter owner;
    private TextView titleText;

    ItemTitleHolder(ProductDetailAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_product_detail_title;
    }

    @Override
    public void initConvertView(View view)
    {
        view.setOnClickListener(this);
        titleText = (TextView) view.findViewById(ViewIds.title_text);
    }

    @Override
    public void invalidateConvertView()
    {
        // The adapter creates this holder only for view type 0, which getItemViewType gives to
        // BrandProductDetailItemTitle items.
        BrandProductDetailItemTitle bpdit = (BrandProductDetailItemTitle) owner.getItem(position);

        // Post sections and other sections differ only in label; both append the count, so count 3
        // gives "相关文章  (3)".
        if (bpdit.isPost())
        {
            titleText.setText("用户晒单  (" + bpdit.getCount() + ")");
            return;
        }
        titleText.setText("相关文章  (" + bpdit.getCount() + ")");
    }

    @Override
    public void onClick(View v)
    {
        owner.onItemViewClick(position, v);
    }
}
