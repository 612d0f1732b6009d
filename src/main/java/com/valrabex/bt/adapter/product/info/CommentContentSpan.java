/*
 * Clickable span over the comment text that follows the @ part. A click sets atUserClickTag to
 * false on the widget and reports the holder's position and content TextView to the adapter.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.view.NoUnderlineSpan;

@SuppressWarnings("Convert2MethodRef")
class CommentContentSpan extends NoUnderlineSpan
{
    final CommentViewHolder holder;
    
    CommentContentSpan(CommentViewHolder holder, String url)
    {
        super(url);
        this.holder = holder;
    }
    
    @Override
    public void onClick(View widget)
    {
        widget.setTag(ViewIds.atUserClickTag, false);
        holder.adapter.onItemViewClick(holder.position, holder.contentText);
    }
}
