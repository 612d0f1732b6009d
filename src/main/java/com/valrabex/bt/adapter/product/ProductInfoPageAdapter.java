/*
 * Builds the pages of an endlessly looping picture pager from PicItem entries. Each page is a
 * clickable FrameLayout filled by a center-cropped thumbnail loaded at the given item size. With
 * two or more pictures, getCount reports Integer.MAX_VALUE. getItemView folds each pager position
 * back to a data index, which also goes to the page's click listener.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.view.pager.indicator.IconPagerAdapter;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.PicItem;
import com.valrabex.bt.theme.ThemeHelper;

public class ProductInfoPageAdapter extends ExPagerAdapter<PicItem> implements IconPagerAdapter 
{
	private int itemWidth;
	private int itemHeight;
	
	public ProductInfoPageAdapter(int itemWidth, int itemHeight) 
	{
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}
	
	@Override
	public int getIconResId(int realPos)
	{
		return DrawableIds.pager_indicator;
	}
	
	@Override
	protected View getItemView(ViewGroup container, int position) 
	{
		int realPosition = position % super.getCount();
		PicItem picItem = getItem(realPosition);
		// A null entry is replaced by an empty PicItem so getPic can still be called; the theme's
		// default image serves as placeholder.
		if (picItem == null) {
			picItem = new PicItem();
		}
		
		AsyncImageView imageView = new AsyncImageView(container.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setFadeInEnabled(false);
		imageView.loadThumbnail(picItem.getPic(), itemWidth, itemHeight, ThemeHelper.resolveAttrResourceId(container.getContext().getTheme(), AttrIds.default_image));
		
		FrameLayout frameLayout = new FrameLayout(container.getContext());
		frameLayout.setOnClickListener(new ProductInfoPageClickListener(this, realPosition));
		frameLayout.addView(imageView, LayoutParamsUtil.frameMatchParams());

		return frameLayout;
	}

	@Override
	public int getRealCount() 
	{
		return super.getCount();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Removes the page by treating the object as the view that was added to the container.
		container.removeView((View) object);
	}

	@Override
	public boolean isInfinite()
	{
		return true;
	}

	@Override
	public int getCount() 
	{
		return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
	}
	
}
