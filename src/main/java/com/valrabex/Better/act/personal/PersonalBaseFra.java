/*
 * Shared layout for a profile page: a header widget supplied by the subclass, two tabs (单品 and
 * 心愿单) in a ViewPager, and a ScrollableLayout that follows the current tab's scrollable content.
 * onActivityCreated sets the act_personal layout, and initContentView looks up the header
 * container, pager, tab strip and scrollable layout by id. Subclasses supply createHeaderWidget
 * and getUserId and handle the loaded data for the frame fragment.
 */
package com.valrabex.Better.act.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.Better.R;
import com.valrabex.Better.act.aframe.BtHttpFrameVFragment;
import com.valrabex.Better.helper.FontHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的/他人详情
 */
public abstract class PersonalBaseFra<T> extends BtHttpFrameVFragment<T> implements ViewPager.OnPageChangeListener, View.OnClickListener, com.rentalor.animation.OnWidgetClickListener {

    protected TextView titleView;

    private FrameLayout headerContainer;
    private ViewPager viewPager;
    private PersonalPagerAdapter pagerAdapter;
    private TabStripIndicator tabIndicator;
    private ScrollableLayout scrollableLayout;

    @Override
    public void onWidgetViewClick(View view) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        // The title starts empty; OtherPersonalFra fills it with the nickname once data loads.
        titleView = addTitleText((CharSequence) "");
        FontHelper.applyFont(titleView);
    }

    @Override
    protected void initContentView() {
        headerContainer = (FrameLayout) findView(R.id.frHeader);
        com.rentalor.animation.BaseHolderView personalWidget = createHeaderWidget();
        // Header clicks come back to this fragment through onWidgetViewClick, which is empty here
        // and overridden by subclasses.
        personalWidget.setClickListener(this);
        headerContainer.addView(personalWidget.getContentView());

        pagerAdapter = new PersonalPagerAdapter(this, getActivity(), getChildFragmentManager());
        // The insertion order fixes the positions: 0 is 单品 and 1 is 心愿单.
        List<String> titles = new ArrayList<String>(2);
        titles.add(0, "单品");
        titles.add(1, "心愿单");
        pagerAdapter.setTitles(titles);

        viewPager = (ViewPager) findView(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = (TabStripIndicator) findView(R.id.tabStripIndicator);
        tabIndicator.setExpandTabs(true);
        tabIndicator.setViewPager(viewPager);
        // Page changes arrive through the tab strip's listener, which feeds onPageSelected.
        tabIndicator.setOnPageChangeListener(this);

        scrollableLayout = (ScrollableLayout) findView(R.id.scrollableLayout);
        // Scrolling starts disabled, and the helper begins on page 0's container; onPageSelected
        // swaps in the container of each newly selected tab.
        scrollableLayout.setScrollEnabled(false);
        scrollableLayout.setViewPager(viewPager);
        scrollableLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getScrollableContainer(viewPager, 0));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.act_personal);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        scrollableLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getScrollableContainer(viewPager, position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
    }

    public abstract com.rentalor.animation.BaseHolderView createHeaderWidget();

    public abstract String getUserId();

}
