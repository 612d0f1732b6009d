package com.valrabex.bt.activity.main.community;

import android.content.Context;
import android.os.Bundle;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ResourceIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.category.CategoryDetailAct;
import com.valrabex.bt.activity.community.post.HotRecPostListAct;
import com.valrabex.bt.adapter.community.photos.PostGridAdapter;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.main.CommunityIndexPostResult;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.EndlessScrollListener;
import com.valrabex.bt.helper.SchemeRouter;
import com.valrabex.bt.theme.ThemeBuilder;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 推荐
 */
public class CommunityIndexPostFra extends BtHttpFrameXlvFragment<List<PostInfo>> implements Dimens, ThemeChangeListener
{
    private PostGridAdapter adapter;
    CommunityIndexHeader headerView;
    private EndlessScrollListener exposureTracker;
    private final int listId = 1;

    private void refreshPosts()
    {
        requestPosts(true);
    }

    private void loadMorePosts()
    {
        requestPosts(false);
    }

    public static CommunityIndexPostFra newInstance(Context context)
    {
        return (CommunityIndexPostFra) instantiate(context, CommunityIndexPostFra.class.getName());
    }

    void requestPosts(boolean refresh)
    {
        RequestParams params = PostApi.postIndex("");
        CommunityIndexPostCallback callback = new CommunityIndexPostCallback(this, CommunityIndexPostResult.class, refresh);
        if (refresh)
        {
            request(listId, params, callback);
        }
        else
        {
            request(listId, params, callback);
        }
    }

    //========================================Header事件============================================

    /**
     * banner点击事件
     */
    final void onBannerClick(int position)
    {
        Banner banner = headerView.getBannerAt(position);
        if (banner != null)
        {
            SchemeRouter.routeActivity(getActivity(), banner.getType(), banner.getExtend(), banner.getTitle(), banner.getProduct_type());
            trackEvent("CLICK_MAIN_TAB_COMMUNITY_BANNER");
            if ("subject_detail".equals(banner.getType()))
            {
                trackEvent("COUNT_COMMUNITY_ACTIVITY_VIEWS");
            }
        }
    }

    /**
     * 图标点击事件
     */
    final void onCategoryClick(int position)
    {
        Category category = headerView.getCategoryAt(position);
        if (category != null)
        {
            CategoryDetailAct.launch(getActivity(), category.getId());
        }
        trackEvent("CLICK_MAIN_TAB_COMMUNITY_CATEGORY");
    }

    //========================================Adapter Item事件============================================

    /**
     * 文章点击事件
     */
    final void onRecommendPostClick(int position)
    {
        PostInfo postInfo = (PostInfo) adapter.getItem(position);
        if (postInfo != null)
        {
            HotRecPostListAct.start(getActivity(), adapter.getData(), position);
        }
        trackEvent("CLICK_MAIN_TAB_COMMUNITY_RECOMMEND_POST");
    }

    //========================================各种Override============================================

    @Override
    public void refreshPage()
    {
        loadMorePosts();
        super.refreshPage();
    }

    @Override
    protected void onDataLoaded(List<?> obj, boolean refresh)
    {
        if (!refresh)
        {
            headerView.setTitleVisible(!CollectionUtil.isEmpty(obj));
        }
        super.onDataLoaded(obj, refresh);
    }

    @Override
    protected boolean isValidData(List<PostInfo> xList)
    {
        exposureTracker.resetAutoLoad();
        return super.isValidData(xList);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected CacheEntry createRequest(int loadType, int errorType)
    {
        return new CacheEntry(PostApi.hotRecommendPosts(BtApp.getUserManager().getUser().getUser_id(), loadType, errorType), PostInfo.class);
    }

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initContentView()
    {
        getListView().setLoadMoreOffset(6);
        onProgress(18);
        adapter = new PostGridAdapter();
        adapter.setOnItemClickListener(new CommunityIndexPostFraItemClickListener(this));
        headerView = new CommunityIndexHeader(getActivity());
        headerView.setBannerItemClickListener(new CommunityIndexPostFraSecondClickListener(this));
        headerView.setCategoryItemClickListener(new CommunityIndexPostFraThirdClickListener(this));
        getListView().addHeaderView(ViewUtil.createSpacer(getActivity(), (int) getResources().getDimension(ResourceIds.headerSpace)));
        getListView().addHeaderView(headerView.getContentView());
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), (int) getResources().getDimension(ResourceIds.footerSpace)));
        getListView().setAdapter(adapter);
        exposureTracker = new EndlessScrollListener(getListView());
    }

    @Override
    public void onThemeChanged(int newThemeId)
    {
        if (isFinishing())
        {
            return;
        }
        getDecorView().setBackgroundColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.pageBackground));
        headerView.applyTheme(newThemeId);
        new ThemeBuilder(this)
                .addGroupTarget(getListView())
                .setBackgroundInGroup(getListView(), ViewIds.itemContainer, AttrIds.itemBackground)
                .setTintInGroup(getListView(), ViewIds.itemImage1, AttrIds.itemTint)
                .setTintInGroup(getListView(), ViewIds.itemImage2, AttrIds.itemTint)
                .setTintInGroup(getListView(), ViewIds.itemImage3, AttrIds.itemTint)
                .createHelper()
                .refreshTheme(newThemeId);
    }

    //========================================生命周期============================================

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initListView();
        ThemeManager.getInstance().addListener(this);
        refreshPosts();
        refresh();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (hidden)
        {
            headerView.stopAutoScroll();
        }
        else
        {
            headerView.startAutoScroll();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (!isHidden())
        {
            headerView.startAutoScroll();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        headerView.stopAutoScroll();
    }
}
