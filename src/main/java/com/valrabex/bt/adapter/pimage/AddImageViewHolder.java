/*
 * Holder for the add-image tile. showPlaceholder loads no URL, only the add-image drawable. A
 * click anywhere on the item view goes through AddImageClickListener to the listener given to the
 * constructor.
 */
package com.valrabex.bt.adapter.pimage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;

public class AddImageViewHolder extends RecyclerView.ViewHolder
{
    // Constructors
    public AddImageViewHolder(View itemView, AddImageListener addListener)
    {
        super(itemView);
        this.addListener = addListener;
        initViews(itemView);
    }

    // Fields
    private AsyncImageView image;
    /**
     * Package-visible so AddImageClickListener can read it when a click happens.
     */
    AddImageListener addListener;

    final void showPlaceholder()
    {
        image.loadImage(null, DrawableIds.ic_add_image);
    }

    private void initViews(View rootView)
    {
        image = (AsyncImageView) rootView.findViewById(ViewIds.image);
        rootView.setOnClickListener(new AddImageClickListener(this));
    }
}
