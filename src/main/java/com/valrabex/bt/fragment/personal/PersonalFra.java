/*
 * Shows another user's personal center on top of the shared base fragment, and adds a follow
 * button to the title bar. initViews reads the userId argument, readCache requests that user's
 * info, and isValidData stores it through super and sets the follow icon from its follow type.
 * Taps on the button toggle the follow through the FollowCache singleton. The fragment listens to
 * that singleton from onActivityCreated to onDestroy, so follow changes made anywhere update the
 * icon through onChanged.
 */
package com.valrabex.bt.fragment.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.cache.follow.FollowCache;
import com.valrabex.bt.cache.follow.FollowInfo;
import com.valrabex.bt.cache.follow.FollowListener;
import com.valrabex.bt.fragment.personal.base.BasePersonalFra;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.bt.helper.ProductStatusIcons;
import com.valrabex.lib.http.CacheEntry;

public class PersonalFra extends BasePersonalFra implements FollowListener
{
    private String userId;
    private ImageView followButton;

    @Override
    public void onChanged(FollowInfo followInfo)
    {
        // FollowCache can call back after the page is closing or before user info has loaded, and
        // calls back for every user followed or unfollowed; those cases are ignored.
        if (!isFinishing()
                && followButton != null
                && userInfo != null
                && followInfo.getAttrUserId().equals(userInfo.getAttrUserId()))
        {
            // Keeps the stored user in step, so the next toggle starts from the new state.
            userInfo.setAttention_type(followInfo.getAttrFollowType());
            ProductStatusIcons.setStatusIcon(followInfo.getAttrFollowType(), followButton);
        }
    }

    @Override
    protected boolean isValidData(UserInfo userInfo)
    {
        // Super stores userInfo and fills the header; its return value is not used, so this
        // override reports every input as valid.
        super.isValidData(userInfo);
        if (userInfo != null
                && !isSelf)
        {
            // A user's own page never gets a follow icon set here.
            ProductStatusIcons.setStatusIcon(userInfo.getAttrFollowType(), followButton);
        }
        return true;
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        userId = getString2("userId");
    }

    @Override
    protected void initListeners()
    {
        addBackButton();
        // The cast selects the View.OnClickListener overload, since the base class is also an
        // OnWidgetClickListener.
        followButton = addIconButton(DrawableIds.ic_follow, (View.OnClickListener) this);
        followButton.setId(ViewIds.follow);
        ViewUtil.invisibleView(followButton);
        // 礼品兑换 and 邀请码兑换 are the personal tab's rows; only its PersonalFra listens on them.
        ViewUtil.goneView(findView(ViewIds.giftMallItem));
        ViewUtil.goneView(findView(ViewIds.invitationItem));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        FollowCache.getInstance().addListener(this);
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        if (view.getId() == ViewIds.follow)
        {
            // Logged-out taps open login instead of toggling.
            if (!LoginUtils.isLoggedIn())
            {
                Login.start(getActivity());
            }
            else if (userInfo != null)
            {
                FollowCache.getInstance().toggle(userInfo);
                // Read after toggle returns, so the event reflects whatever follow state userInfo
                // holds at that point.
                if (userInfo.isAttention())
                {
                    trackEvent("CLICK_OTHER_PERSONAL_CENTER_FOLLOW");
                }
                else
                {
                    trackEvent("CLICK_OTHER_PERSONAL_CENTER_UNFOLLOW");
                }
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with addListener in onActivityCreated, so the singleton stops calling back into a
        // destroyed fragment.
        FollowCache.getInstance().removeListener(this);
    }

    @Override
    protected CacheEntry readCache(Object... params)
    {
        // Replaces the base request so this page loads the user named by the userId argument.
        return new CacheEntry(UserApi.getUserInfo(userId), UserInfo.class);
    }
}
