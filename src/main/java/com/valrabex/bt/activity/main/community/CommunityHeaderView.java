package com.valrabex.bt.activity.main.community;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeBuilder;
import com.valrabex.bt.theme.ThemeHelper;

import java.util.List;

/**
 * Header with a banner pager and two tabs, post and hot. The post tab is selected at start.
 */
public class CommunityHeaderView extends BaseHolderView implements View.OnClickListener, Dimens  {
	
	private FrameLayout bannerContainer;
	
	private AutoScrollViewPager bannerPager;

	private IconPageIndicator bannerIndicator;

	private BannerPageAdapter bannerAdapter;
	
	private TextView topicTabView;
	
	private TextView postTabView;
	
	private TextView hotTabView;
	
	private TabSwitchListener tabSwitchListener;
	
	private int bannerHeight;
	
	public CommunityHeaderView(Activity activity)
	{
		super(activity);
	}

	private void initViews(View headView){
		// The height is a fixed ratio of the screen width; for example, a 1080 px wide screen
		// gives (int)(1080 * 0.33888888) = 365 px.
		bannerHeight = (int) (screenWidth * 0.33888888F);
		bannerContainer = (FrameLayout) headView.findViewById(ViewIds.fl_banner);
		bannerContainer.getLayoutParams().height = bannerHeight;
		ViewUtil.goneView(bannerContainer);
		bannerPager = (AutoScrollViewPager) headView.findViewById(ViewIds.vp_banner);
		ViewUtil.setScrollDuration(bannerPager, 800);
		bannerPager.setInterval(3 * 1000);
		bannerPager.b(true);
		bannerPager.a(true);
		bannerAdapter = new BannerPageAdapter(screenWidth, bannerHeight);
		bannerPager.setAdapter(bannerAdapter);
		bannerIndicator = (IconPageIndicator) headView.findViewById(ViewIds.indicator_banner);
		bannerIndicator.a(DensityUtil.dpToPx(3.0F));
		bannerIndicator.setViewPager(bannerPager);
		
		topicTabView = (TextView) headView.findViewById(ViewIds.tv_topic_title);
		postTabView = (TextView) headView.findViewById(ViewIds.tv_post_tab);
		postTabView.setOnClickListener(this);
		// The post tab starts selected, which sets the initial value returned by
		// isPostTabSelected.
		postTabView.setSelected(true);
		hotTabView = (TextView) headView.findViewById(ViewIds.tv_hot_tab);
		hotTabView.setOnClickListener(this);
	}
	
	@Override
	protected View createView(Activity activity, Object... params)
	{
		View headeView = activity.getLayoutInflater().inflate(LayoutIds.layout_community_header,null);
		initViews(headeView);
		return headeView;
	}
	
	public Banner getBannerAt(int position)
	{
		return bannerAdapter.getItem(position);
	}
	
	public void setBannerItemClickListener(AdapterDataObserver listener)
	{
		bannerAdapter.setOnItemClickListener(listener);
	}
	
	public void setTabSwitchListener(TabSwitchListener listener){
		this.tabSwitchListener = listener;
	}
	
	/**
	 * Auto-scroll restarts only for two or more banners. Null or empty data hides the container,
	 * and with a single banner the indicator is invisible.
	 */
	public void showBanners(List<Banner> banners)
	{
		bannerPager.stopAutoScroll();
		bannerAdapter.setData(banners);
		bannerPager.setAdapter(bannerAdapter);
		bannerAdapter.notifyDataSetChanged();
		bannerIndicator.notifyDataSetChanged();
		if (bannerAdapter.getCount() > 1)
		{
			bannerIndicator.setCurrentItem(0);
			bannerPager.startAutoScroll();
		}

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
				ViewUtil.invisibleView(bannerIndicator);
			}
		}
	}
	
	public void applyTheme(int sync)
	{
		int bg = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.colorContentBg);
		getContentView().setBackgroundColor(bg);
    	int topicTxtColor = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.colorTitleText);
    	topicTabView.setTextColor(topicTxtColor);
    	// The tab text uses a color state list, so the selected tab takes the selected color.
    	int tabColor = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.colorTabText);
    	postTabView.setTextColor(getActivity().getResources().getColorStateList(tabColor));
    	hotTabView.setTextColor(getActivity().getResources().getColorStateList(tabColor));
    	
    	new ThemeBuilder(getActivity())
    	.setPagerItemAttr(bannerPager, ViewIds.iv_banner, AttrIds.drawableImagePlaceholder)
    	.setBackgroundInGroup((ViewGroup)getContentView(),ViewIds.v_header_divider,AttrIds.colorDivider)
    	.createHelper().refreshTheme(sync);
	}

	@Override
	public void onClick(View view) {
		if(view.isSelected()){
			return;
		}
		if(tabSwitchListener != null){
			// The listener is given the target: true means the post tab is wanted, because that is
			// not what is selected now. Returning true cancels the switch.
			if(tabSwitchListener.onTabSwitch(!this.postTabView.isSelected())){
				return;
			}
		}
		// The selected tab is 13dp and the other tab is 12dp.
		if(view.getId() == ViewIds.tv_hot_tab){
			hotTabView.setSelected(true);
			hotTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			postTabView.setSelected(false);
			postTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}else if(view.getId() == ViewIds.tv_post_tab){
			postTabView.setSelected(true);
			postTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			hotTabView.setSelected(false);
			hotTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}
	}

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
	
	public boolean isPostTabSelected(){
		return postTabView.isSelected();
	}
}
