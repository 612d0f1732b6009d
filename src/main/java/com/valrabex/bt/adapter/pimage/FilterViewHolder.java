/*
 * Holds one filter item: a square thumbnail and a name label, both sized from the item height the
 * adapter passes in. Clicks on the image go through FilterClickListener, which reads listener only
 * at click time; this is why listener can be assigned after initViews. setThumbnail shows a
 * FilterTransitionDrawable and starts its fade only once.
 */
package com.valrabex.bt.adapter.pimage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.ViewIds;

/**
 * Description :滤镜holder
 */
public class FilterViewHolder extends RecyclerView.ViewHolder
{
    // Constructors
    public FilterViewHolder(View itemView, int itemHeight, AdapterDataObserver listener)
    {
        super(itemView);
        initViews(itemView, itemHeight);
        this.listener = listener;
    }

    // Fields
    private ImageView image;

    AdapterDataObserver listener;
    private TextView nameText;

    public Context getContext()
    {
        return image.getContext();
    }

    public void bindName(int resId, boolean selected)
    {
        nameText.setText(resId);
        nameText.setSelected(selected);
    }

    public void initViews(View rootView, int itemHeight)
    {
        rootView.setPadding(DensityUtil.dpToPx(5), 0, DensityUtil.dpToPx(5), 0);
        rootView
                .findViewById(ViewIds.filter_item_container)
                .getLayoutParams().height = itemHeight;
        image = (ImageView) rootView.findViewById(ViewIds.image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        // The image is a square whose side is height / 1.7; for example, a height of 170 gives a
        // 100 by 100 square.
        params.width = (int) (itemHeight / 1.7f);
        params.height = params.width;
        image.setOnClickListener(new FilterClickListener(this));

        // itemHeight / 10 uses integer division. The value from dpToPx is capped at 12 and then
        // applied as a dip size.
        int nameSize = DensityUtil.dpToPx(itemHeight / 10);
        nameSize = nameSize > 12 ? 12 : nameSize;
        nameText = (TextView) rootView.findViewById(ViewIds.filter_name);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
    }

    public void setThumbnail(FilterTransitionDrawable thumbnailResourceId)
    {
        image.setImageDrawable(thumbnailResourceId);
        // The fade starts only on the first display, so rebinding a cached drawable does not
        // replay it. A null argument clears the image.
        if (thumbnailResourceId != null && !thumbnailResourceId.isTransitioned())
        {
            thumbnailResourceId.startTransition(200);
        }
    }
}
