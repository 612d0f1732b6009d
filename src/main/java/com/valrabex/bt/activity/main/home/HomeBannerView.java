/*
 * Shows the home screen's banner carousel: a pager of banners whose height follows the screen
 * width, with a page indicator and timed auto-scroll. createView inflates the layout and wires the
 * pager, adapter and indicator once. setResult then replaces the banner list and decides whether
 * the carousel, the indicator and auto-scroll appear. startAutoScroll and stopAutoScroll let the
 * owner pause scrolling, and item clicks go to the observer given to registerObserver.
 */
package com.valrabex.bt.activity.main.home;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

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
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeBuilder;

import java.util.Collection;

/**
 * Banner
 */
public class HomeBannerView extends BaseHolderView implements Dimens {

    /**
     * Derived once in initViews and shared by the container and the adapter, so each page gets the
     * same size.
     */
    private int bannerHeight;     // 轮播图高度
    private FrameLayout container;
    private AutoScrollViewPager viewPager;
    private IconPageIndicator indicator;
    private BannerPageAdapter adapter;

    public HomeBannerView(Activity A) {
        super(A);
    }

    @Override
    protected View createView(Activity A, Object... attachedData) {
        View root = A.getLayoutInflater().inflate(LayoutIds.home_banner_view, null);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        // Fixed aspect ratio: a 1080 px wide screen gives (int) 516.0000024 = 516 px, and a 720 px
        // screen gives 344 px.
        bannerHeight = (int) (screenWidth * 0.47777778F);

        container = (FrameLayout) root.findViewById(ViewIds.fl_banner);
        container.getLayoutParams().height = bannerHeight;

        viewPager = (AutoScrollViewPager) root.findViewById(ViewIds.vp_banner);
        // A page change animates over 800 ms, and auto-scroll advances every 3000 ms.
        // setCycle(true) lets scrolling continue past the last page, and a touch stops the timer.
        ViewUtil.setScrollDuration(viewPager, 800);
        viewPager.setInterval(3000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);

        adapter = new BannerPageAdapter(screenWidth, bannerHeight);
        viewPager.setAdapter(adapter);

        indicator = (IconPageIndicator) root.findViewById(ViewIds.indicator_banner);
        indicator.a(DensityUtil.dpToPx(3));
        indicator.setViewPager(viewPager);
    }

    /**
     * The observer becomes the adapter's item click listener, so this must run after createView
     * has built the adapter.
     */
    public void registerObserver(AdapterDataObserver observer) {
        adapter.setOnItemClickListener(observer);
    }

    public void setResult(HomeResult result) {
        applyResult(result);
    }

    private void applyResult(HomeResult result) {
        // Auto-scroll stops before the data swap and restarts only when the adapter has more than
        // one page, so a single banner or an empty list never scrolls.
        viewPager.stopAutoScroll();
        adapter.setData(result == null ? null : result.getBanner());
        // Setting the same adapter again makes the pager rebuild its pages for the new data before
        // the adapter and the indicator are told of the change.
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
        if (adapter.getCount() > 1) {
            indicator.setCurrentItem(0);
            viewPager.startAutoScroll();
        }
        // A null result or an empty banner list hides the whole container. One banner keeps the
        // container but makes the indicator invisible, which still reserves its space. Two or more
        // banners show the indicator.
        if (result == null || CollectionUtil.isEmpty((Collection) result.getBanner())) {
            ViewUtil.goneView(container);
        } else {
            ViewUtil.showView(container);
            if (CollectionUtil.size(result.getBanner()) > 1) {
                ViewUtil.showView(indicator);
            } else {
                ViewUtil.invisibleView(indicator);
            }
        }
    }

    public void startAutoScroll() {
        // Guarded like applyResult, so resuming never starts scrolling a single-page carousel.
        if (adapter.getCount() > 1) {
            viewPager.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        viewPager.stopAutoScroll();
    }

    public void showTip(int position) {
        // Applies the bannerTipStyle text colour to the banner_tip views inside the pager and
        // passes position on to the helper's refreshTheme.
        new ThemeBuilder(getActivity())
                .setTextColorInGroup(viewPager, ViewIds.banner_tip, AttrIds.bannerTipStyle)
                .createHelper()
                .refreshTheme(position);
    }

    public Banner getBanner(int position) {
        return adapter.getItem(position);
    }
}
