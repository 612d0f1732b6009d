/*
 * Shows one sticker package icon. The item container takes the given height, and the border and
 * image form equal squares of height / 1.7 pixels. Image fading and caching are turned off. Clicks
 * on the image go through StickerClickListener, which reads listener only at click time.
 */
package com.valrabex.bt.adapter.pimage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.ViewIds;

/**
 * Description :单个 sticker 的holder
 */
public class StickerViewHolder extends RecyclerView.ViewHolder
{
    // Constructors
    public StickerViewHolder(View itemView, int itemHeight, AdapterDataObserver listener)
    {
        super(itemView);
        initViews(itemView, itemHeight);
        this.listener = listener;
    }

    // Fields
    AdapterDataObserver listener;
    private View border;
    private AsyncImageView image;

    public void initViews(View rootView, int itemHeight)
    {
        rootView.setPadding(DensityUtil.dpToPx(5), 0, DensityUtil.dpToPx(5), 0);
        rootView
                .findViewById(ViewIds.sticker_item_container)
                .getLayoutParams().height = itemHeight;
        // For example, an itemHeight of 170 gives 100, used for both the border and the image.
        int size = (int) (itemHeight / 1.7f);

        border = rootView.findViewById(ViewIds.sticker_border);
        ViewGroup.LayoutParams lp = border.getLayoutParams();
        lp.width = size;
        lp.height = size;

        image = (AsyncImageView) rootView.findViewById(ViewIds.image);
        image.setFadeInEnabled(false);
        image.setCacheEnabled(false);
        lp = image.getLayoutParams();
        lp.width = size;
        lp.height = size;
        image.setOnClickListener(new StickerClickListener(this));
    }

    public void bindIcon(String url)
    {
        // Only the URL is passed, with no placeholder resource as in the other holders.
        image.loadImage(url);
    }
}
