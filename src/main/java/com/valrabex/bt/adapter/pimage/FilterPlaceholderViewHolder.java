/*
 * Blank spacer for FilterAdapter's first and last positions. Its view is 5dp wide, converted to
 * pixels, and fills the parent's height.
 */
package com.valrabex.bt.adapter.pimage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.DensityUtil;

public class FilterPlaceholderViewHolder extends RecyclerView.ViewHolder
{
    public FilterPlaceholderViewHolder(View itemView)
    {
        super(itemView);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dpToPx(5),
                                                            ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
