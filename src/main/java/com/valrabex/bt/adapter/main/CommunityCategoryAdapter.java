/*
 * Lays out categories as pages of six image slots for a view pager, with no looping. getCount
 * turns the category count into a page count, and getItemView inflates one page and binds its six
 * slots starting at position times six. Each slot's tag stores its absolute category index, which
 * onClick reads back and passes to onItemViewClick. Slots whose getItem result is null are hidden
 * by bindCategory.
 */
package com.valrabex.bt.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pager.indicator.IconPagerAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.config.Dimens;

public class CommunityCategoryAdapter extends ExPagerAdapter<Category> implements View.OnClickListener, IconPagerAdapter, Dimens {

    public CommunityCategoryAdapter() {
        super();
    }

    @Override
    public int getIconResId(int position) {
        return DrawableIds.icCategoryIndicator;
    }

    // each page shows six categories in two columns
    @Override
    protected View getItemView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(LayoutIds.pageCommunityCategory, null);

        // Each slot's thumbnail is half of screenWidth, taken from Dimens, after 30dp is removed,
        // and 86dp tall.
        int width = (screenWidth - DensityUtil.dpToPx(30.0F)) / 2;
        int height = DensityUtil.dpToPx(86.0F);
        // First category index on this page; page 2, for example, binds categories 12 through 17.
        int index = position * 6;

        AsyncImageView imageView = null;

        imageView = (AsyncImageView) view.findViewById(ViewIds.aivCategory1);
        imageView.setLoadFlag(true);
        // The tag holds the absolute category index so onClick can report it without knowing the
        // page.
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        bindCategory(getItem(index), imageView, width, height);
        index++;
        imageView = (AsyncImageView) view.findViewById(ViewIds.aivCategory2);
        imageView.setLoadFlag(true);
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        bindCategory(getItem(index), imageView, width, height);
        index++;
        imageView = (AsyncImageView) view.findViewById(ViewIds.aivCategory3);
        imageView.setLoadFlag(true);
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        bindCategory(getItem(index), imageView, width, height);
        index++;
        imageView = (AsyncImageView) view.findViewById(ViewIds.aivCategory4);
        imageView.setLoadFlag(true);
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        bindCategory(getItem(index), imageView, width, height);
        index++;
        imageView = (AsyncImageView) view.findViewById(ViewIds.aivCategory5);
        imageView.setLoadFlag(true);
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        bindCategory(getItem(index), imageView, width, height);
        index++;
        imageView = (AsyncImageView) view.findViewById(ViewIds.aivCategory6);
        imageView.setLoadFlag(true);
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        bindCategory(getItem(index), imageView, width, height);

        return view;
    }

    @Override
    public int getRealCount() {
        // Unlike the banner adapter this returns the page count, not the number of categories.
        return getCount();
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public int getCount() {
        int realCount = super.getCount();
        int count = 0;
        if (realCount > 0) {
            // Rounds up: 13 categories give (13 + 5) / 6 = 3 pages, and no categories give 0.
            count = (realCount + 5) / 6;
        }
        return count;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer index set in getItemView for each slot that uses this listener.
        onItemViewClick((Integer) view.getTag(), view);
    }

    private void bindCategory(Category category, AsyncImageView imageView, int width, int height) {
        if (category == null) {
            // A null category hides the slot instead of loading an image.
            ViewUtil.invisibleView(imageView);
        } else {
            imageView.loadThumbnail(category.getPic(), width, height);
        }
    }
}
