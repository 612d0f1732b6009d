/*
 * Shows one group's detail page: a header with the group info, a collapsing ScrollableLayout over
 * a two-tab ViewPager of posts, and a floating publish button. onActivityCreated sets the layout,
 * subscribes to GroupCache and PublishNotifier, registers a login receiver and calls refresh.
 * isValidData then binds the header, builds the pager and stores the response as page 0 in
 * pageResults. The tab fragments read that stored page back through getPageHolder instead of
 * requesting it again. Later follow changes update the header, new posts reload the latest tab,
 * and onDestroy undoes the three registrations.
 */
package com.valrabex.bt.activity.community.group;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.group.GroupDetailResult;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.GroupInfoDetail;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.dialog.ShareDialog3;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.bt.user.community.CommunityApi;
import com.valrabex.bt.cache.follow.GroupCache;
import com.valrabex.bt.cache.follow.GroupListener;
import com.valrabex.bt.publish.cache.PublishData;
import com.valrabex.bt.publish.cache.PublishListener;
import com.valrabex.bt.publish.cache.PublishNotifier;
import com.valrabex.bt.popup.OnAlphaChangeListener;
import com.valrabex.bt.popup.ScrimView;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupDetailActFra extends BtHttpFrameVFragment<GroupDetailResult>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, GroupListener, PublishListener, OnAlphaChangeListener
{
    boolean loaded;
    /**
     * Scrim over the decor view, created in initTitleView. It reports title-bar alpha changes to
     * onAlphaChanged and is faded out once a detail response arrives.
     */
    ScrimView actionHelper;
    /**
     * The group shown in the header. It is null until isValidData receives a response with info,
     * and onGroupChanged keeps it in step with GroupCache.
     */
    GroupInfoDetail groupInfo;

    // 标题栏返回
    private ImageView backIcon;
    // 标题栏标题
    TextView titleView;
    // 标题栏右边的按钮
    private ImageView actionIcon;
    // 详情头
    private GroupDetailHeaderView headerView;
    // 详情头容器
    private LinearLayout headerContainer;
    // 可折叠滚动容器
    private ScrollableLayout scrollLayout;
    // 分页容器
    private ViewPager viewPager;
    // 分页适配器
    private GroupDetailPagerAdapter tabAdapter;
    // 分页指示器
    private TabStripIndicator tabIndicator;
    // 各页已加载的数据，按页序号保存
    private HashMap<Integer, GroupDetailData> pageResults;

    private ImageView floatButton;
    /**
     * Created together with the fragment, so registerLoginReceiver and onDestroy register and
     * unregister the same instance.
     */
    private BroadcastReceiver loginReceiver = new GroupDetailRefreshReceiver(this);
    /**
     * Built on the first share and reused afterwards, so its share fields keep the group passed on
     * that first call.
     */
    private ShareDialog3 shareDialog;

    /**
     * The tab order matters: the tab fragment requests popular posts for position 0 and latest
     * posts otherwise, and onPublished switches to index 1 to show a new post.
     */
    private List<String> getTabTitles()
    {
        List<String> list = new ArrayList<String>(2);
        list.add("最受欢迎");
        list.add("最新发布");
        return list;
    }

    private void initViewPager()
    {
        // Runs from isValidData once group info is known, so the pager is built only after a load
        // with info succeeds.
        tabAdapter = new GroupDetailPagerAdapter(this, getActivity(), getChildFragmentManager());
        tabAdapter.setData(getTabTitles());
        viewPager.setAdapter(tabAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    private void initFloatButton()
    {
        // The button is added to the decor view rather than the content layout, so it floats over
        // the scrolling content. It stays invisible until showContent reveals it.
        floatButton = new ImageView(getActivity());
        floatButton.setImageResource(DrawableIds.ic_group_publish);
        floatButton.setOnClickListener(new GroupPublishClickListener(this));
        ViewUtil.invisibleView(floatButton);

        FrameLayout.LayoutParams lp = LayoutParamsUtil.frameWrapParams();
        // The button sits in the bottom-right corner, 16dp above the bottom and 12dp in from the
        // right, converted to pixels by DensityUtil.
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.bottomMargin = DensityUtil.dpToPx(16.0F);
        lp.rightMargin = DensityUtil.dpToPx(12.0F);
        getDecorView().addView(floatButton, lp);
    }

    private void registerLoginReceiver()
    {
        IntentFilter filter = new IntentFilter();
        // Broadcasts with this action reach GroupDetailRefreshReceiver for as long as the receiver
        // stays registered; onDestroy unregisters it.
        filter.addAction("com.valrabex.bt.login");
        getActivity().registerReceiver(loginReceiver, filter);
    }

    @Override
    public void onGroupChanged(GroupInfo group)
    {
        // Reacts only to the group on screen, matched with equals. It skips the update while the
        // activity is finishing or before any detail has loaded.
        if (!isFinishing() && groupInfo != null && groupInfo.equals(group))
        {
            // Copies the follow type and the dynamic attentions into the held detail, so later
            // clicks and bindings start from the current state.
            groupInfo.setAttention_type(group.getAttention_type());
            groupInfo.setDynamicAttentions(group.getDynamic().getAttentions());
            headerView.bindAttentionButton(group);
            headerView.bindStats(group);
        }
    }

    @Override
    public void onPublished(PublishData data)
    {
        if (!isFinishing() && data != null && groupInfo != null)
        {
            // 如果发布的帖子和本组有关联，自动加入小分队
            if (!groupInfo.isAttention() && groupInfo.getId().equals(data.getGroupId()))
            {
                // Because of the !isAttention guard, toggle runs only while the group is not yet
                // followed.
                GroupCache.getInstance().toggle(groupInfo);
            }
            // 刷新讨论帖子
            viewPager.setCurrentItem(1);
            // Selects the latest tab, then asks the adapter for that tab's fragment and refreshes
            // it, so the new post can show up.
            tabAdapter.getPageFragment(viewPager, 1).refresh(new Object[0]);
        }
    }

    /**
     * Stores a loaded page by tab index and creates the map on first use. A second put for the
     * same index replaces the earlier holder. Always returns true.
     */
    public boolean putPage(int index, GroupDetailData holder)
    {
        if (pageResults == null)
        {
            pageResults = new HashMap<Integer, GroupDetailData>();
        }
        pageResults.put(index, holder);
        return true;
    }

    /**
     * The base class calls this with the loaded response. It returns true only when both the
     * response and its group info are non-null. Any non-null response is stored as page 0 and
     * fades out the scrim, even if its info turns out to be null.
     */
    @Override
    protected boolean isValidData(GroupDetailResult result)
    {
        boolean loaded = false;
        if (result != null)
        {
            actionHelper.fadeOut();
            GroupDetailData holder = new GroupDetailData();
            holder.result = result;
            holder.index = 0;
            putPage(0, holder);
            groupInfo = result.getInfo();
            if (groupInfo != null)
            {
                loaded = true;
                headerView.bindDetail(groupInfo);
                initViewPager();
                // The page-0 fragment becomes the scroll target, so the collapsing header follows
                // the popular tab first; onPageSelected switches the target on tab changes.
                scrollLayout.getHelper().setCurrentScrollableContainer(tabAdapter.getPageFragment(viewPager, 0));
            }
        }
        return loaded;
    }

    @Override
    protected void initData()
    {
    }

    /**
     * group is read only when the dialog is first built. Later calls reuse the existing dialog,
     * and show is skipped while it is already visible.
     */
    public void showShareDialog(GroupInfo group)
    {
        if (shareDialog == null)
        {
            shareDialog = new ShareDialog3(getActivity());
            shareDialog.setShareType(ShareDialog.TYPE_CUSTOM);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setOnCancelListener(new DialogCancelListener(this));
            shareDialog.setShareTag("8");
            shareDialog.setShareId(group.getId());
            shareDialog.setShareDesc(group.getDesc());
            shareDialog.setShareUrl(group.getShare_url());
            shareDialog.setShareName(group.getName());
            shareDialog.setShareImage(group.getPic2());
        }
        if (!shareDialog.isShowing())
        {
            shareDialog.show();
        }
    }

    @Override
    protected CacheEntry readCache(Object... params)
    {
        // The detail request is built with the group id and the arguments 0 and 10; isValidData
        // stores its response as the first page of tab 0.
        String groupId = getString2("groupId");
        return new CacheEntry(CommunityApi.getGroupDetail(groupId, 0, 10), GroupDetailResult.class);
    }

    @Override
    protected void initTitleView()
    {
        // The back and share icons are kept in fields so that onAlphaChanged can swap their
        // images.
        backIcon = addBackButton();
        titleView = addTitleText("");
        FontManager.applyRegularFont(titleView);
        actionIcon = addIconButton(DrawableIds.ic_title_share_opaque, new GroupShareClickListener(this));
        // The scrim has to exist before any detail loads, because isValidData calls fadeOut on it.
        actionHelper = new ScrimView(getActivity(), getDecorView(), true);
        actionHelper.setListener(this);
    }

    @Override
    protected void initViews()
    {
        setEmptyTextResource(StringRes.group_detail_empty);
        // This fragment is the header's click listener, so avatar, follow-button and active-user
        // clicks arrive in onClick.
        headerView = new GroupDetailHeaderView(getActivity(), true);
        headerView.setClickListener(this);
        headerContainer = (LinearLayout) findView(ViewIds.header_container);
        headerContainer.addView(headerView.getContentView());
        viewPager = (ViewPager) findView(ViewIds.view_pager);
        tabIndicator = (TabStripIndicator) findView(ViewIds.tab_indicator);
        tabIndicator.setExpandTabs(true);
        tabIndicator.setTypeface(FontManager.getRegularTypeface());
        scrollLayout = (ScrollableLayout) findView(ViewIds.scrollable_layout);
        scrollLayout.setOverScrollEnabled(false);
        scrollLayout.setViewPager(viewPager);
        scrollLayout.setTopOffset(getDecorHeight() + 1);
        scrollLayout.setOnScrollListener(new GroupDetailScrollListener(this));
        // Page changes arrive through the indicator's listener, and onPageSelected handles them.
        tabIndicator.setOnPageChangeListener(this);
        initFloatButton();
    }

    /**
     * Returns null before anything is stored or for an index that was never put. In that case the
     * tab fragments fall back to a normal refresh.
     */
    public GroupDetailData getPageHolder(int index)
    {
        return pageResults == null ? null : pageResults.get(index);
    }

    // 标题栏过半不透明时切换为另一套图标
    @Override
    public void onAlphaChanged(int alpha)
    {
        // Example: an alpha of 128 switches to the opaque icons, while 127 keeps the translucent
        // ones.
        if (alpha > 127)
        {
            backIcon.setImageResource(DrawableIds.ic_title_back_opaque);
            actionIcon.setImageResource(DrawableIds.ic_title_share_opaque);
        } else
        {
            backIcon.setImageResource(DrawableIds.ic_title_back_translucent);
            actionIcon.setImageResource(DrawableIds.ic_title_share_translucent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Each registration made here is reversed in onDestroy.
        setContentLayout(LayoutIds.fra_group_detail);
        GroupCache.getInstance().addListener(this);
        PublishNotifier.getInstance().addListener(this);
        registerLoginReceiver();
        refresh();
    }

    @Override
    public void onClick(View v)
    {
        // Every branch reads groupInfo, which is set once a detail response has been received.
        if (v.getId() == ViewIds.avatar_image)
        {
            Author author = groupInfo.getAuthor();
            PersonalAct.start(getActivity(), author.getAttrUserId());
        } else if (v.getId() == ViewIds.attention_button)
        {
            // Logged-out users are sent to the login screen instead of toggling the follow state.
            if (LoginUtils.isLoggedIn())
            {
                GroupCache.getInstance().toggle(groupInfo);
            } else
            {
                Login.start(getActivity());
            }
        } else if (v.getId() == ViewIds.avatar_container)
        {
            GroupActiverListAct.start(getActivity(), groupInfo.getId());
            trackEvent("COMMUNITY_GROUP_DETAIL_ACTIVE_USER_CLICK");
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        GroupCache.getInstance().removeListener(this);
        PublishNotifier.getInstance().removeListener(this);
        // getActivity can be null once the fragment is detached, so the receiver is unregistered
        // only while an activity is still attached.
        if (getActivity() != null)
        {
            getActivity().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public void onPageSelected(int arg0)
    {
        // Index 0 is the popular tab; any other index counts as the latest tab.
        if (arg0 == 0)
        {
            trackEvent("COMMUNITY_GROUP_DETAIL_TAB_CHOICE_SHOW_COUNT");
        } else
        {
            trackEvent("COMMUNITY_GROUP_DETAIL_TAB_ALL_SHOW_COUNT");
        }
        // Resumes image loading and hands the selected tab's fragment to the scroll helper, so the
        // header collapses together with the visible list.
        AsyncImageView.resumeAll();
        scrollLayout.getHelper().setCurrentScrollableContainer(tabAdapter.getPageFragment(viewPager, arg0));
    }

    @Override
    protected void showContent()
    {
        super.showContent();
        // The floating publish button becomes visible only once content is shown.
        ViewUtil.showView(floatButton);
    }
}
