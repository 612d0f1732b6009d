/*
 * Clickable span over the "@nickname " part of a reply. A click sets atUserClickTag to true on the
 * widget, then reports the holder's position and content TextView to the adapter;
 * CommentContentSpan sets the tag to false instead.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.view.NoUnderlineSpan;

@SuppressWarnings({"Convert2MethodRef", "ConstantConditions", "ConstantConditions", "ConstantConditions", "ConstantConditions"})
class AtUserSpan extends NoUnderlineSpan
{
    final CommentViewHolder holder;

    AtUserSpan(CommentViewHolder holder, String url)
    {
        super(url);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget)
    {
        widget.setTag(ViewIds.atUserClickTag, true);
        holder.adapter.onItemViewClick(holder.position, holder.contentText);
    }
}
