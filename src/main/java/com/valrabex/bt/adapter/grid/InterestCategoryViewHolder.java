/*
 * Binds one interest category cell and toggles its local check flag on tap. The constructor sizes
 * the icon frame and image to half a column. bind shows or hides the cell and its check mark.
 * onClick flips the mark and the flag together and then tells the adapter.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.InterestCategory;

/**
 * DESC：兴趣分类ViewHolder
 */
class InterestCategoryViewHolder implements View.OnClickListener
{
    final InterestCategoryAdapter adapter;
    private View itemView;
    private AsyncImageView image;
    private TextView name;
    private TextView enName;
    private View checkedMark;
    /**
     * The flat category index from the last bind, read again by onClick.
     */
    private int position;

    protected InterestCategoryViewHolder(InterestCategoryAdapter adapter, View itemView)
    {
        this.adapter = adapter;
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        FrameLayout parent = (FrameLayout) itemView.findViewById(ViewIds.fl_icon);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        // Half of the column width. For example, an itemSize of 360 gives a 180 by 180 icon frame.
        params.width = adapter.itemSize / 2;
        params.height = params.width;
        //图片
        image = (AsyncImageView) itemView.findViewById(ViewIds.aiv_category_icon);
        image.setRoundEnabled(true);
        ViewGroup.LayoutParams params1 = image.getLayoutParams();
        // The image gets the same square size as its frame.
        params1.width = adapter.itemSize / 2;
        params1.height = params1.width;
        //勾选
        checkedMark = itemView.findViewById(ViewIds.iv_checked);
        //名字
        name = (TextView) itemView.findViewById(ViewIds.tv_name);
        enName  = (TextView)itemView.findViewById(ViewIds.tv_en_name);
    }

    protected void bind(int position)
    {
        this.position = position;
        InterestCategory category = adapter.getItem(this.position);
        // When getItem yields nothing for this index, as in the empty slots of a short last row,
        // the cell is hidden and its image cleared.
        if (category == null)
        {
            ViewUtil.invisibleView(itemView);
            image.clearImage(true);
        } else
        {
            ViewUtil.showView(itemView);
            image.loadImage(category.getIcon());
            name.setText(category.getName());
            enName.setText(category.getEn_name());
            // Both branches are needed because a reused cell may still show the mark from an
            // earlier category.
            if (category.isLocalChecked())
            {
                ViewUtil.showView(checkedMark);
            } else
            {
                ViewUtil.invisibleView(checkedMark);
            }
        }

    }

    @Override
    public void onClick(View v)
    {
        InterestCategory category = adapter.getItem(position);
        if (category != null)
        {
            // The mark is changed from the old state, so it matches the flag after the flip below
            // without a rebind.
            if (category.isLocalChecked())
            {
                ViewUtil.invisibleView(checkedMark);
            } else
            {
                ViewUtil.showView(checkedMark);
            }

            category.setLocalChecked(!category.isLocalChecked());
            // The adapter is told only after the flag changes, so its click handler sees the new
            // checked state.
            this.adapter.onItemViewClick(position, v);
        }
    }
}
