/*
 * Lays out one row of three interest category cells with padding above and below, and binds them
 * to three consecutive categories.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class InterestRowHolder extends ExViewHolderBase
{
    private InterestCategoryViewHolder first;
    private InterestCategoryViewHolder second;
    private InterestCategoryViewHolder third;
    final InterestCategoryAdapter adapter;

    InterestRowHolder(InterestCategoryAdapter fragment)
    {
        super();
        this.adapter = fragment;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_interest_category_row;
    }

    @Override
    public void initConvertView(View rootView)
    {
        // The adapter's spacing goes above and below each row, so two rows next to each other have
        // twice that spacing between them.
        rootView.setPadding(0,adapter.spacing,0,adapter.spacing);
        first = new InterestCategoryViewHolder(adapter, rootView.findViewById(ViewIds.item_first));
        second = new InterestCategoryViewHolder(adapter, rootView.findViewById(ViewIds.item_second));
        third = new InterestCategoryViewHolder(adapter, rootView.findViewById(ViewIds.item_third));
    }

    @Override
    public void invalidateConvertView()
    {
        // Row r binds categories 3r, 3r+1 and 3r+2. For example, row 1 binds 3, 4 and 5.
        first.bind(position * 3);
        second.bind(position * 3 + 1);
        third.bind(position * 3 + 2);
    }

}
