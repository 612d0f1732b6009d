/*
 * Base holder that keeps the bound item's index in `position`. Its constructor calls initViews
 * before any subclass field is assigned.
 */
package com.valrabex.bt.adapter.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseArticleViewHolder extends RecyclerView.ViewHolder
{

    int position;

    public BaseArticleViewHolder(View itemView)
    {
        super(itemView);
        initViews(itemView);
    }

    public void bind()
    {
    }

    public void initViews(View root)
    {
    }
}
