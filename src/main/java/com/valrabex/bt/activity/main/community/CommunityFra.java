package com.valrabex.bt.activity.main.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.group.GroupSquareAct;
import com.valrabex.bt.activity.community.post.UserFollowPostListAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.cache.follow.UnreadMsgCache;
import com.valrabex.bt.cache.follow.UnreadMsgListener;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.activity.JzydFragment;

public class CommunityFra extends JzydFragment implements ViewPager.OnPageChangeListener, Dimens, ThemeChangeListener, UnreadMsgListener
{
    private ViewPager pager;
    private CommunityTabBarView tabBar;
    private CommunityTopMenuView topMenu;
    private UnreadPagMsgResult pendingUnread;

    public static CommunityFra newInstance(Context context)
    {
        return (CommunityFra) instantiate(context, CommunityFra.class.getName());
    }

    void onDrawerOrPublishClick(View v)
    {
        if (v == tabBar.getLeftIcon())
        {
            showDrawer();
            trackEvent("CLICK_MAIN_TAB_COMMUNITY_DRAWER");
        }
        else if (v == tabBar.getRightIcon())
        {
            if (pager.getCurrentItem() == 0)
            {
                ArticlePublishAct.start(getActivity());
            }
            else
            {
                PImagePickerActivity.launch(getActivity());
                trackEvent("CLICK_MAIN_TAB_COMMUNITY_ARTICLE_EDIT");
            }
        }
    }

    void onDrawerItemClick(View v)
    {
        if (BtApp.getUserManager().getUser().isLogin())
        {
            if (v.getId() == ViewIds.followPostItem)
            {
                //我的关注
                UserFollowPostListAct.start(getActivity());
                trackEvent("CLICK_MAIN_TAB_COMMUNITY_DRAWER_FOLLOW_POST");
            }
            else if (v.getId() == ViewIds.groupSquareItem)
            {
                GroupSquareAct.start(getActivity());
                trackEvent("CLICK_MAIN_TAB_COMMUNITY_DRAWER_GROUP");
            }
        }
        else
        {
            Login.start(getActivity());
        }
    }

    private void initPager()
    {
        pager = new ViewPager(getActivity());
        pager.setId(ViewIds.communityPager);
        setContentLayout(pager);
    }

    private void refreshMessages()
    {
        if (BtApp.getUserManager().getUser().isLogin())
        {
            UnreadMsgCache.getInstance().requestUnreadPag();
        }
    }

    private void showDrawer()
    {
        if (topMenu == null)
        {
            topMenu = new CommunityTopMenuView(getActivity(), getDecorView());
            topMenu.bindUnread(pendingUnread);
            pendingUnread = null;
            topMenu.setClickListener(new CommunityFraSecondaryClickListener(this));
        }
        topMenu.showMenu();
    }

    //========================================UnreadMsgListener========================================

    @Override
    public void onNoticeLoaded(UnreadNoticeMsgResult unreadNoticeMsgResult)
    {

    }

    @Override
    public void onPagLoaded(UnreadPagMsgResult unreadPagMsgResult)
    {
        tabBar.updateUnreadDot(unreadPagMsgResult);
        if (topMenu == null)
        {
            pendingUnread = unreadPagMsgResult;
        }
        else
        {
            topMenu.bindUnread(unreadPagMsgResult);
            pendingUnread = null;
        }
    }

    //========================================各种Override============================================

    @Override
    protected void initData()
    {
    }

    public void cacheUnread(UnreadPagMsgResult unread)
    {
        if (!isAdded())
        {
            pendingUnread = unread;
        }
    }

    @Override
    protected void initTitleView()
    {
        tabBar = new CommunityTabBarView(getActivity(), getDecorView());
        tabBar.updateUnreadDot(pendingUnread);
        //打开侧滑栏, 调起拍照
        tabBar.setClickListener(new CommunityFraWidgetClickListener(this));
    }

    @Override
    protected void initContentView()
    {
        ViewPager pager = (ViewPager) findView(ViewIds.communityPager);
        pager.addOnPageChangeListener(this);
        pager.setAdapter(new CommunityPagerAdapter(this, getActivity(), getChildFragmentManager()));
        tabBar.bindPager(pager);
        onPageSelected(0);
    }

    @Override
    public void onThemeChanged(int newThemeId)
    {
        if (isFinishing())
        {
            return;
        }
        getDecorView().setBackgroundColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.pageBackground));
        tabBar.applyTheme();
        if (topMenu != null)
        {
            topMenu.applyTheme();
        }
    }

    //========================================自定义触发条件============================================

    public void clearUnread()
    {
        if (tabBar != null)
        {
            tabBar.updateUnreadDot((UnreadPagMsgResult) null);
        }
        if (topMenu != null)
        {
            topMenu.bindUnread((UnreadPagMsgResult) null);
        }
        pendingUnread = null;
    }

    //========================================生命周期============================================

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initPager();
        UnreadMsgCache.getInstance().addListener(this);
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        UnreadMsgCache.getInstance().removeListener(this);
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            refreshMessages();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        tabBar.setRightIcon(position == 0 ? DrawableIds.icPublishArticle : DrawableIds.icPublishPhoto);
        if (position == 1)
        {
            trackEvent("COUNT_MAIN_TAB_COMMUNITY_INDEX_POST");
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (!isHidden())
        {
            refreshMessages();
        }
    }
}
