package com.valrabex.bt.activity.main.community;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.main.BannerPageAdapter;
import com.valrabex.bt.adapter.main.CommunityCategoryAdapter;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.main.CommunityIndexPostResult;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeBuilder;
import com.valrabex.bt.theme.ThemeHelper;

import java.util.List;

/**
 * Header for the community index list: a banner pager on top, then a looping category pager and a
 * title, each hidden until data arrives.
 */
public class CommunityIndexHeader extends BaseHolderView implements Dimens
{
	private FrameLayout bannerContainer;

	private AutoScrollViewPager bannerPager;

	private IconPageIndicator bannerIndicator;

	private BannerPageAdapter bannerAdapter;

	private LinearLayout categoryContainer;

	private TextView categoryTitle;

	private ViewPager categoryPager;

	private IconPageIndicator categoryIndicator;

	private CommunityCategoryAdapter categoryAdapter;

	private TextView headerTitle;
	
	public CommunityIndexHeader(Activity activity)
	{
		super(activity);
	}

	/**
	 * Auto-scroll is stopped first and restarted only for two or more pages, so a single or empty
	 * banner list never scrolls.
	 */
	private void showBanners(List<Banner> banners)
	{
		bannerPager.stopAutoScroll();
		bannerAdapter.setData(banners);
		// The adapter is set again after the data changes, so the pager rebuilds its pages from
		// the new list.
		bannerPager.setAdapter(bannerAdapter);
		bannerAdapter.notifyDataSetChanged();
		bannerIndicator.notifyDataSetChanged();
		if (bannerAdapter.getCount() > 1)
		{
			bannerIndicator.setCurrentItem(0);
			bannerPager.startAutoScroll();
		}

		// Null and empty lists both hide the whole banner area; a single banner keeps its space
		// but hides the indicator.
		if (CollectionUtil.isEmpty(banners))
		{
			ViewUtil.goneView(bannerContainer);
		}
		else
		{
			ViewUtil.showView(bannerContainer);
			if (CollectionUtil.size(banners) > 1)
			{
				ViewUtil.showView(bannerIndicator);
			}
			else
			{
				// Invisible rather than gone, so the indicator still takes its space and the
				// layout does not shift.
				ViewUtil.invisibleView(bannerIndicator);
			}
		}
	}

	/**
	 * The category pager jumps to the first page only when there is more than one page; null or
	 * empty data hides the whole section.
	 */
	private void showCategories(List<Category> categories)
	{
		categoryAdapter.setData(categories);
		categoryAdapter.notifyDataSetChanged();
		if (categoryAdapter.getCount() > 1)
		{
			// The jump is not animated, so new data does not show a scroll.
			categoryPager.setCurrentItem(0, false);
		}

		categoryIndicator.notifyDataSetChanged();
		if (CollectionUtil.isEmpty(categories))
		{
			ViewUtil.goneView(categoryContainer);
		}
		else
		{
			ViewUtil.showView(categoryContainer);
		}
	}
	
	/**
	 * The banner height follows the screen width; for example, a 1080 px wide screen gives
	 * (int)(1080 * 0.47777778) = 515 px.
	 */
	private void initBanner(View headerView)
	{
		int bannerHeight = (int) (screenWidth * 0.47777778F);
		bannerContainer = (FrameLayout) headerView.findViewById(ViewIds.fl_banner);
		// The height is set on the existing layout params before the first layout pass, so no
		// requestLayout call is made.
		bannerContainer.getLayoutParams().height = bannerHeight;
		ViewUtil.goneView(bannerContainer);
		
		bannerPager = (AutoScrollViewPager) headerView.findViewById(ViewIds.vp_banner);
		ViewUtil.setScrollDuration(bannerPager, 800);
		bannerPager.setInterval(3 * 1000);
		bannerPager.b(true);
		bannerPager.a(true);
		// The adapter is sized with the same width and height as the container, so pages fill it.
		bannerAdapter = new BannerPageAdapter(screenWidth, bannerHeight);
		bannerPager.setAdapter(bannerAdapter);
		bannerIndicator = (IconPageIndicator) headerView.findViewById(ViewIds.indicator_banner);
		bannerIndicator.a(DensityUtil.dpToPx(3.0F));
		bannerIndicator.setViewPager(bannerPager);
	}

	private void initCategory(View headerView)
	{
		categoryContainer = (LinearLayout) headerView.findViewById(ViewIds.ll_category);
		ViewUtil.goneView(categoryContainer);
		categoryTitle = (TextView) categoryContainer.findViewById(ViewIds.tv_category_title);			
		categoryAdapter = new CommunityCategoryAdapter();
		// Looping is enabled on the category adapter before it is attached to the pager.
		categoryAdapter.setLoopEnabled(true);
		categoryPager = (ViewPager) categoryContainer.findViewById(ViewIds.vp_category);
		categoryPager.setAdapter(categoryAdapter);
		categoryIndicator = (IconPageIndicator) categoryContainer.findViewById(ViewIds.indicator_category);
		categoryIndicator.a(DensityUtil.dpToPx(3.0F));
		categoryIndicator.setViewPager(categoryPager);
	}
	
	private void initTitle(View headerView)
	{
		headerTitle = (TextView) headerView.findViewById(ViewIds.tv_title);
	}

	/**
	 * The init steps depend on views inside this inflated layout, so they must run after the
	 * inflate.
	 */
	@Override
	protected View createView(Activity activity, Object... data)
	{
		// No parent is passed, so layout params in the root of the XML are not applied here.
		View retrunView = activity.getLayoutInflater().inflate(LayoutIds.layout_community_index_header, null);
		
		initBanner(retrunView);
		initCategory(retrunView);
		initTitle(retrunView);
		
		return retrunView;
	}

	public Banner getBannerAt(int position)
	{
		return bannerAdapter.getItem(position);
	}

	public void setBannerItemClickListener(AdapterDataObserver listener)
	{
		bannerAdapter.setOnItemClickListener(listener);
	}

	/**
	 * A null result clears both sections, which hides them.
	 */
	public void showResult(CommunityIndexPostResult result)
	{
		showBanners(null == result ? null : result.getBanner());
		showCategories(null != result ? result.getCategory_list() : null);
	}

	public void setTitleVisible(boolean visable)
	{
		if(visable)
		{
			ViewUtil.showView(headerTitle);
		}
		else
		{
			ViewUtil.goneView(headerTitle);
		}
	}

	public Category getCategoryAt(int position)
	{
		return categoryAdapter.getItem(position);
	}

	public void setCategoryItemClickListener(AdapterDataObserver listener)
	{
		categoryAdapter.setOnItemClickListener(listener);
	}

	/**
	 * sync is passed on to ThemeHelper.refreshTheme. The pager item views are themed through the
	 * builder, so pages that are already created also change.
	 */
	public void applyTheme(int sync)
	{
		int bg = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.colorContentBg);
		getContentView().setBackgroundColor(bg);
    	int leftRes = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.drawableCategoryTitle);
    	ViewUtil.setLeftDrawable(categoryTitle, leftRes);
    	int textColor = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.colorTitleText);
    	categoryTitle.setTextColor(textColor);
    	((View)categoryContainer.findViewById(ViewIds.v_divider)).setBackgroundColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.colorPageBg));
    	headerTitle.setTextColor(textColor);
    	
		new ThemeBuilder(getActivity())
		.setPagerItemAttr(bannerPager, ViewIds.iv_banner, AttrIds.drawableImagePlaceholder)
		.setPagerItemAttr(categoryPager,ViewIds.iv_category1, AttrIds.drawableImagePlaceholder)
		.setPagerItemAttr(categoryPager,ViewIds.iv_category2, AttrIds.drawableImagePlaceholder)
		.setPagerItemAttr(categoryPager,ViewIds.iv_category3, AttrIds.drawableImagePlaceholder)
		.setPagerItemAttr(categoryPager,ViewIds.iv_category4, AttrIds.drawableImagePlaceholder)
		.setPagerItemAttr(categoryPager,ViewIds.iv_category5, AttrIds.drawableImagePlaceholder)
		.setPagerItemAttr(categoryPager,ViewIds.iv_category6, AttrIds.drawableImagePlaceholder)
		.setPagerItemAttr(categoryPager,ViewIds.tv_category1, AttrIds.colorCategoryText)
		.setPagerItemAttr(categoryPager,ViewIds.tv_category2, AttrIds.colorCategoryText)
		.setPagerItemAttr(categoryPager,ViewIds.tv_category3, AttrIds.colorCategoryText)
		.setPagerItemAttr(categoryPager,ViewIds.tv_category4, AttrIds.colorCategoryText)
		.setPagerItemAttr(categoryPager,ViewIds.tv_category5, AttrIds.colorCategoryText)
		.setPagerItemAttr(categoryPager,ViewIds.tv_category6, AttrIds.colorCategoryText)		
		.setBackgroundInGroup((ViewGroup)getContentView(), ViewIds.v_divider, AttrIds.colorPageBg)
		.createHelper().refreshTheme(sync);
	}

	/**
	 * This keeps the same rule as showBanners: a single banner never auto-scrolls.
	 */
	public void startAutoScroll()
	{
		if (bannerAdapter.getCount() > 1)
		{
			bannerPager.startAutoScroll();
		}
	}

	public void stopAutoScroll()
	{
		bannerPager.stopAutoScroll();
	}
}
