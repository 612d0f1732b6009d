/*
 * Shows one chosen image from its path with fading and caching turned off, using the theme's
 * image_placeholder attribute as the placeholder. A click on the image goes through
 * PImageClickListener to listener. The listener is read only at click time, so it may be set after
 * initViews.
 */
package com.valrabex.bt.adapter.pimage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.theme.ThemeHelper;

public class PImageViewHolder extends RecyclerView.ViewHolder
{
    // Constructor
    public PImageViewHolder(View itemView, AdapterDataObserver listener)
    {
        super(itemView);
        initViews(itemView);
        this.listener = listener;
    }

    // DataFields
    private AsyncImageView image;
    AdapterDataObserver listener;

    public void initViews(View rootView)
    {
        image = (AsyncImageView) rootView.findViewById(ViewIds.image);
        image.setFadeInEnabled(false);
        image.setCacheEnabled(false);
        image.setOnClickListener(new PImageClickListener(this));
    }

    public void bindImage(PImageInfo data)
    {
        // Null data loads a null path, so only the placeholder resource is passed for display.
        image.loadImage(data == null ? null : data.getImagePath(),
                                ThemeHelper.resolveAttrResourceId(image
                                                                          .getContext()
                                                                          .getTheme(), AttrIds.image_placeholder));
    }
}
