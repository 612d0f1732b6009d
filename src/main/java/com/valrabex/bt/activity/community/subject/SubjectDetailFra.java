/*
 * Subject detail screen. It loads a SubjectDetail for the subjectId extra, fills SubjectHeaderView
 * from it, and hosts two post-list pages in a ViewPager beneath the header inside a
 * ScrollableLayout. Scrolling drives the title bar's opacity through ScrimView, and each alpha
 * change swaps the back icon between a light and a dark version. After valid data arrives, the
 * screen picks the starting tab and adds a floating join button. A PublishNotifier listener is
 * registered in onActivityCreated and removed in onDestroy; when a post is published, the screen
 * jumps to the newest tab and refreshes it.
 */
package com.valrabex.bt.activity.community.subject;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollListener;
import com.rentalor.view.scrolllayout.ScrollLayoutChild;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.subject.SubjectDetail;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.popup.OnAlphaChangeListener;
import com.valrabex.bt.popup.ScrimView;
import com.valrabex.bt.publish.cache.PublishData;
import com.valrabex.bt.publish.cache.PublishListener;
import com.valrabex.bt.publish.cache.PublishNotifier;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailFra extends BtHttpFrameVFragment<SubjectDetail> implements ViewPager.OnPageChangeListener, ScrollListener, PublishListener, OnAlphaChangeListener {

    /**
     * Set in initData; SubjectPagerAdapter reads it to create each page.
     */
    String subjectId;
    /**
     * Stays null until isValidData accepts a result. onScroll, onPublished and JoinClickListener
     * check for it or rely on it.
     */
    SubjectDetail subjectDetail;

    private ImageView backIcon;
    private TextView titleView;
    private ScrimView titleBarHelper;
    private ViewPager viewPager;
    private SubjectPagerAdapter pagerAdapter;
    private TabStripIndicator tabIndicator;
    private SubjectHeaderView header;
    private LinearLayout headerContainer;
    /**
     * Package-visible because SubjectPagerAdapter reads it. It is null until initContentView
     * assigns it.
     */
    ScrollableLayout scrollLayout;
    private boolean titleSet;

    /**
     * The order must match SubjectPagerAdapter positions: index 0 is the page with type "1" and
     * index 1 is the page with type "0".
     */
    private List<String> tabTitles() {
        List<String> typeNames = new ArrayList<>(2);
        typeNames.add("最受欢迎");
        typeNames.add("最新发布");
        return typeNames;
    }

    /**
     * Adds the button to the decor view rather than the scrolling content, so it floats at the
     * bottom centre: 124×28 dp and 23 dp above the bottom edge.
     */
    private void addJoinButton() {
        BantangFontText view = new BantangFontText(getActivity());
        view.setText("立即参与");
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        view.setTextColor(0xFFFFFFFF);
        view.setOnClickListener(new JoinClickListener(this));
        FrameLayout.LayoutParams params = LayoutParamsUtil.frameParams(DensityUtil.dpToPx(124.0F), DensityUtil.dpToPx(28.0F));
        view.setBackgroundResource(DrawableIds.join_button_bg);
        view.setGravity(Gravity.CENTER);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = DensityUtil.dpToPx(23.0F);
        getDecorView().addView(view, params);
    }

    @Override
    public void onScroll(int y, int maxY, int headerHeight) {
        // The title text is filled once, on the first scroll after the data has loaded.
        if (null != subjectDetail && ! titleSet) {
            titleView.setText(subjectDetail.getSubjectTitle());
            titleSet = true;
        }
        // title bar opacity follows the scroll progress
        titleBarHelper.setAlpha2((int) ((float) y / maxY * 0xFF));
    }

    @Override
    public void onPublished(PublishData publishData) {
        // Only acts while the screen is alive and a subject has loaded. Position 1 is the
        // newest-posts page, so a new post shows up there.
        if (! isFinishing() && null != publishData && null != subjectDetail) {
            viewPager.setCurrentItem(1);
            SubjectPostListFra fragment = (SubjectPostListFra) pagerAdapter.instantiateItem(viewPager, 1);
            fragment.refresh();
        }
    }

    @Override
    protected boolean isValidData(SubjectDetail result) {
        if (null != result) {
            this.subjectDetail = result;
            titleBarHelper.fadeOut();
            header.bindSubject(result.getSubject());

            if (subjectDetail.isShowHotPost()) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
            addJoinButton();
        } else {
            return false;
        }
        return true;
    }

    @Override protected void initData() {
        subjectId = getActivity().getIntent().getStringExtra("subjectId");
    }

    @Override
    protected CacheEntry readCache(Object... params) {
        return new CacheEntry(PostApi.subjectInfo(subjectId), SubjectDetail.class);
    }

    /**
     * Registering this fragment as the ScrimView listener is what routes alpha changes to
     * onAlphaChanged.
     */
    @Override protected void initTitleView() {
        titleView = addTitleText("");
        FontManager.applyRegularFont(titleView);
        backIcon = addBackButton();
        titleBarHelper = new ScrimView(getActivity(), getDecorView(), true);
        titleBarHelper.setListener(this);
    }

    /**
     * The adapter is created before scrollLayout is assigned, which is why
     * SubjectPagerAdapter.getItem null-checks it.
     */
    @Override protected void initContentView() {
        header = new SubjectHeaderView(getActivity());

        headerContainer = (LinearLayout) findView(ViewIds.header_container);
        headerContainer.addView(header.getContentView());

        viewPager = (ViewPager) findView(ViewIds.view_pager);
        pagerAdapter = new SubjectPagerAdapter(this, getActivity(), getChildFragmentManager());
        pagerAdapter.setData(tabTitles());
        viewPager.setAdapter(pagerAdapter);

        scrollLayout = (ScrollableLayout) findView(ViewIds.scroll_layout);
        scrollLayout.setOverScrollEnabled(false);
        scrollLayout.setStickyTopView(getTitleView());
        scrollLayout.setViewPager(viewPager);
        scrollLayout.setOnScrollListener(this);

        tabIndicator = (TabStripIndicator) findView(ViewIds.tab_indicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
    }

    /**
     * 127 is the midpoint of 0–255. In the example above, alpha 127 still gets the light icon and
     * 128 gets the dark one.
     */
    @Override public void onAlphaChanged(int alpha) {
        if (alpha > 127) {
            backIcon.setImageResource(DrawableIds.back_icon_dark);
        } else {
            backIcon.setImageResource(DrawableIds.back_icon_light);
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutIds.subject_detail_fragment);
        // The listener is removed in onDestroy, so a destroyed fragment is not called back.
        PublishNotifier.getInstance().addListener(this);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PublishNotifier.getInstance().removeListener(this);
    }

    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Tells the scroll layout which page's list is now the one that scrolls, so inner and outer
     * scrolling follow the visible tab.
     */
    @Override public void onPageSelected(int position) {
        ScrollLayoutChild child = (ScrollLayoutChild) pagerAdapter.instantiateItem(viewPager, position);
        scrollLayout.getHelper().setCurrentScrollableContainer(child);
    }

}
