package com.valrabex.bt.activity.main.frame;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.animation.ExViewWidget;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.community.CommunityFra;
import com.valrabex.bt.activity.main.home.HomeFra;
import com.valrabex.bt.activity.main.personal.PersonalFra;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.fragment.message.NoticeMsgCenterFra;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.view.MainTabAvatarView;
import com.valrabex.bt.view.TouchFeedbackListener;
import com.valrabex.lib.stat.PageTracker;

/**
 * 主页底部Tab栏.
 */
public class MainTabBar extends ExViewWidget implements View.OnClickListener, View.OnLongClickListener, Dimens
{
    // 底部4个tab
	private Fragment homeFragment;
    /**
     * The four tab fragments are created lazily on first selection; null means not yet created or
     * dropped by reset().
     */
    private CommunityFra communityFragment;
    private NoticeMsgCenterFra noticeFragment;
    private PersonalFra personalFragment;
    
    /**
     * The fragment currently shown; showFragment hides it when another one is shown.
     */
    private Fragment currentFragment;

    private View homeTabView;
    private View communityTabView;
    private View messageTabView;
    private View personalTabView;
    /**
     * The selected tab view; null until the first click is accepted.
     */
    private View currentTab;

    private TextView communityBadge;
    private TextView messageBadge;
    private MainTabAvatarView avatarView;

    private TabGuard tabGuard;

    /**
     * Unread results that arrive before the community or message fragment exists are held here and
     * passed on when that fragment is created.
     */
    private UnreadPagMsgResult pendingPagUnread;
    private UnreadNoticeMsgResult pendingNoticeUnread;
    /**
     * Message type requested by openNoticeTab, consumed and cleared on the next message tab
     * selection.
     */
    private String pendingNoticeExtra;

    public MainTabBar(Activity activity, View contentView)
    {
        super(activity, contentView);
    }

    @Override
    protected void onInitView(View decorView, Object... args)
    {
        View tab;

        // 首页
        tab = decorView.findViewById(ViewIds.homeTab);
        tab.setOnClickListener(this);
        tab.setOnTouchListener(new TouchFeedbackListener());
        this.homeTabView = tab;
        
        // 社区
        this.communityTabView = decorView.findViewById(ViewIds.communityTab);
        this.communityTabView.setOnClickListener(this);
        this.communityTabView.setOnTouchListener(new TouchFeedbackListener());
        this.communityBadge = (TextView) decorView.findViewById(ViewIds.communityBadge);
        ViewUtil.invisibleView(this.communityBadge);
        // 发布
        tab = decorView.findViewById(ViewIds.publishButton);
        tab.setOnClickListener(this);
        tab.setOnLongClickListener(this);
        tab.setOnTouchListener(new TouchFeedbackListener());
        // 消息
        this.messageTabView = decorView.findViewById(ViewIds.messageTab);
        this.messageTabView.setOnClickListener(this);
        this.messageTabView.setOnTouchListener(new TouchFeedbackListener());
        this.messageBadge = (TextView) decorView.findViewById(ViewIds.messageBadge);
        ViewUtil.invisibleView(this.messageBadge);
        // 个人
        this.personalTabView = decorView.findViewById(ViewIds.personalTab);
        this.personalTabView.setOnClickListener(this);
        this.personalTabView.setOnTouchListener(new TouchFeedbackListener());
        // 默认头像
        this.avatarView = (MainTabAvatarView) decorView.findViewById(ViewIds.avatarView);
        this.avatarView.setRoundEnabled(true);
        this.avatarView.setBorderEnabled(true);
        this.avatarView.setDefaultAvatar(getActivity().getTheme());
    }

    public void updateAvatar(User user)
    {
        this.avatarView.setUser(user, this.getActivity().getTheme());
    }

    public void setTabGuard(TabGuard tabGuard)
    {
        this.tabGuard = tabGuard;
    }
    
    /**
     * 更新消息tab上的红点
     */
    public void updateMessageBadge(UnreadNoticeMsgResult result)
    {
        int count = 0;
        if (result != null)
        {
            count = result.getTotalUnreadMsgCount();
        }

        // Caps the count at 99, but only the show/hide decision uses it; the badge text is not set
        // here.
        count = count > 99 ? 99 : count;
        if (count <= 0)
        {
            ViewUtil.invisibleView(this.messageBadge);
            // No unread left, so nothing should be handed to a message fragment created later.
            this.pendingNoticeUnread = null;
        }
        else
        {
            ViewUtil.showView(this.messageBadge);
            // An existing fragment is not given the result; only one not yet created gets it
            // cached.
            if (this.noticeFragment == null)
            {
                this.pendingNoticeUnread = result;
            }
        }
    }
	
    /**
     * 更新社区tab上的红点
     */
    public void updateCommunityBadge(UnreadPagMsgResult result)
    {
        if (result != null && result.getUnreadMsgCount() > 0)
        {
            ViewUtil.showView(this.communityBadge);
            if (this.communityFragment == null)
            {
                this.pendingPagUnread = result;
            }
        }
        else
        {
            ViewUtil.invisibleView(this.communityBadge);
            this.pendingPagUnread = null;
        }
    }
    
    /**
     * Goes through performClick so guards, badge clearing and selection state run as for a user
     * tap.
     */
    public void openNoticeTab(String msgType)
    {
        this.pendingNoticeExtra = msgType;
        this.messageTabView.performClick();
    }
    
    @Override
    public void onClick(View v)
    {
        // Tapping the selected tab again does nothing, so selecting the same fragment never
        // re-shows it.
        if (this.currentTab != v)
        {
            // onTabSelected returns true when the selection must stay where it was (publish button
            // or a blocked tab).
            if (!onTabSelected(v.getId()))
            {
                if (this.currentTab != null)
                    this.currentTab.setSelected(false);
                this.currentTab = v;
                this.currentTab.setSelected(true);
                // Drops queued image loads from the page being left.
                AsyncImageView.clearPendingLoads();
            }
        }
    }
    
    @Override
    public boolean onLongClick(View v)
    {
        if (AppConfig.logEnabled)
        {
            showEnvSwitchDialog();
        }
        // Always consumes the long press so no click follows it, even when logging is off.
        return true;
    }
    
    public void selectHome()
    {
        this.homeTabView.performClick();
    }
	
    public void selectCommunity()
    {
        // Unlike selectHome, skips the click when community is already selected.
        if (!isCommunityTabSelected())
            this.communityTabView.performClick();
    }

    /**
     * Clears badges and avatar and drops every tab fragment except home, so they are rebuilt on
     * next selection.
     */
    public void reset()
    {
        updateCommunityBadge(null);
        updateMessageBadge(null);
        updateAvatar(null);
        
        if (this.communityFragment != null)
        {
            this.communityFragment.clearUnread();
        }
        
        // All removals go into one transaction; commitAllowingStateLoss lets it run even after
        // state has been saved.
        FragmentTransaction ft = ((MainAct) getActivity()).getSupportFragmentManager().beginTransaction();
        if (this.communityFragment != null)
        {
            ft.remove(this.communityFragment);
            // The fields are nulled so onTabSelected creates fresh fragments later.
            this.communityFragment = null;
        }
        if (this.noticeFragment != null)
        {
            ft.remove(this.noticeFragment);
            this.noticeFragment = null;
        }
        if (this.personalFragment != null)
        {
            ft.remove(this.personalFragment);
            this.personalFragment = null;
        }
        
        // currentFragment and currentTab are not changed here, so they may still point at a
        // removed fragment.
        ft.commitAllowingStateLoss();
    }
    
    /**
     * 返回消息页是否被选中
     */
    public boolean isMessageTabSelected()
    {
        return this.currentTab != null && this.currentTab.getId() == ViewIds.messageTab;
    }
    
    public boolean isCommunityTabSelected()
    {
        return this.currentTab != null && this.currentTab.getId() == ViewIds.communityTab;
    }

    /**
     * 根据不同标签, 展示不同的Fragment
     *
     * @param tabResId
     * @return true 表示不改变当前选中的tab
     */
    private boolean onTabSelected(int tabResId)
    {
        if (tabResId == ViewIds.homeTab)
        {
            if (this.homeFragment == null)
            {
                this.homeFragment = HomeFra.newInstance(this.getActivity());
                showFragment(this.homeFragment, true);
            }
            else
                showFragment(this.homeFragment, false);
            PageTracker.onEvent(this.getActivity(), "clickHome");
        }
        else if (tabResId == ViewIds.communityTab)
        {
            if (this.communityFragment == null)
            {
                this.communityFragment = CommunityFra.newInstance(this.getActivity());
                // 切换到社区入页前可能收到了未读
                this.communityFragment.cacheUnread(pendingPagUnread);
                showFragment(this.communityFragment, true);
            }
            else
                showFragment(this.communityFragment, false);
            // Selecting community consumes the pending unread and hides the badge whether or not
            // it was used.
            this.pendingPagUnread = null;
            ViewUtil.invisibleView(this.communityBadge);
            PageTracker.onEvent(this.getActivity(), "click_Community_TabBar");
        }
        else if (tabResId == ViewIds.publishButton)
        {
            PImagePickerActivity.launch(this.getActivity());
            PageTracker.onEvent(this.getActivity(), "click_Community_PublishButton");
            // Publishing opens another screen, so the selected tab stays unchanged.
            return true;
        }
        else if (tabResId == ViewIds.messageTab)
        {
            // Tracked before the guard check, so blocked taps are counted too.
            PageTracker.onEvent(this.getActivity(), "CLICK_MAIN_TAB_MESSAGE");
            if (isMessageBlocked())
            {
                return true;
            }

            if (this.noticeFragment == null)
            {
                // A new fragment gets the pending unread result and message type at creation.
                this.noticeFragment = NoticeMsgCenterFra.newInstance(getActivity(), true, false);
                this.noticeFragment.setPendingResult(this.pendingNoticeUnread);
                this.noticeFragment.setPendingMsgType(this.pendingNoticeExtra);
                showFragment(this.noticeFragment, true);
            }
            else
            {
                showFragment(this.noticeFragment, false);
                // An existing fragment is only switched to the requested message type when one was
                // given.
                if (!StringUtils.isEmpty((CharSequence) this.pendingNoticeExtra))
                {
                    this.noticeFragment.selectTabByMsgType(this.pendingNoticeExtra);
                }
            }

            // The pending values are consumed by this selection; updateMessageBadge(null) hides
            // the badge.
            this.pendingNoticeUnread = null;
            this.pendingNoticeExtra = null;
            this.updateMessageBadge(null);
        }
        else if (tabResId == ViewIds.personalTab)
        {
            // Tracked before the guard, so blocked taps are counted too.
            PageTracker.onEvent(this.getActivity(), "clickPersonalCenter");
            if (isPersonalBlocked())
            {
            	return true;
            }
            
            if (this.personalFragment == null)
            {
                this.personalFragment = PersonalFra.newInstance(this.getActivity());
                showFragment(this.personalFragment, true);
            }
            else
                showFragment(this.personalFragment, false);
        }
        return false;
    }

    /**
     * 是否需要限制跳转到消息页
     */
    private boolean isMessageBlocked()
    {
        // With no guard set, neither tab is ever blocked.
        return this.tabGuard != null && this.tabGuard.isMessageBlocked();
    }

    private boolean isPersonalBlocked()
    {
        return this.tabGuard != null && this.tabGuard.isPersonalBlocked();
    }

    /**
     * Shows a fragment, adding it to the container first when add is true, and hides the previous
     * one in the same transaction.
     */
    private void showFragment(Fragment to, boolean add)
    {
        FragmentTransaction ft = ((MainAct) this.getActivity()).getSupportFragmentManager().beginTransaction();
        if (add)
            ft.add(ViewIds.fragmentContainer, to);
        // Show before hiding the old one; with to equal to currentFragment the hide would undo the
        // show.
        ft.show(to);
        if (this.currentFragment != null)
            ft.hide(this.currentFragment);
        // May commit after state saving; the change can then be lost on restore.
        ft.commitAllowingStateLoss();
        this.currentFragment = to;
    }
    
    /**
     * 环境切换
     */
    private void showEnvSwitchDialog()
    {
        // The option order must match the positions handled in EnvSwitchListener.
        final OptionListDialog dialog = new OptionListDialog(getActivity(), new String[] { "开发", "test003",
                "预发布", "线上" });
        dialog.setListener(new EnvSwitchListener(this, dialog));
        dialog.show();
    }
}
