/*
 * Serves as the base for personal-center pages: a user header plus entry rows into that user's
 * wishes, collected topics, published topics and posts. initViews resolves targetUserId and
 * isSelf; initData reads targetUserId, so it depends on initViews having run first.
 * onActivityCreated sets the layout and calls refresh, and isValidData then takes each loaded
 * UserInfo into userInfo and the header. Each row click opens the matching list screen for
 * targetUserId and sends one tracking event, whose name depends on isSelf.
 */
package com.valrabex.bt.fragment.personal.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.OnWidgetClickListener;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalFansAct;
import com.valrabex.bt.activity.personal.PersonalFollowAct;
import com.valrabex.bt.activity.post.user.PersonalPostListUserAct;
import com.valrabex.bt.activity.topic.user.TopicListCollectUserAct;
import com.valrabex.bt.activity.topic.user.TopicListPublishUserAct;
import com.valrabex.bt.activity.wish.PersonalWishAct;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.lib.http.CacheEntry;

/**
 * 个人中心Fragment基类
 */
public abstract class BasePersonalFra extends BtHttpFrameVFragment<UserInfo> implements View.OnClickListener,
                                                                                    OnWidgetClickListener
{

    private TextView collectionLabel;
    private TextView originalLabel;
    public PersonalInfoView personalInfoView;
    /**
     * Holds the last user accepted by isValidData and stays null until one arrives.
     */
    public UserInfo userInfo;
    /** 当前显示的是当前登陆用户还是别的用户中心 **/
    protected boolean isSelf;
    /**
     * Names the user whose lists the rows open: the userId argument, or the logged-in user when
     * that argument is empty.
     */
    private String targetUserId;

    @Override
    protected boolean isValidData(UserInfo userInfo)
    {
        if (userInfo == null)
        {
            // Null data is rejected, so userInfo and the header keep their previous values.
            return false;
        }
        this.userInfo = userInfo;
        refreshInfoView(userInfo);
        return true;
    }
    
    @Override
    protected void initViews()
    {
        targetUserId = getString2("userId");
        // 判断是否是当前登陆用户的个人中心
        String currentUserId = BtApp.getUserManager().getUser().getUser_id();
        if (StringUtils.isEmpty(targetUserId))
        {
            // With no argument the page shows the logged-in user.
            targetUserId = currentUserId;
            
        }
        else
        {
            // Equal ids, for example "42" and "42", mark the page as the user's own.
            isSelf = currentUserId.equals(targetUserId);
        }

    }

    /**
     * 放置用户中心信息
     */
    public void refreshInfoView(UserInfo userInfo)
    {
        // Guards against data that arrives before initData has created the header.
        if (personalInfoView != null)
        {
            personalInfoView.bindUser(userInfo);
        }
    }

    @Override
    protected CacheEntry readCache(Object... params)
    {
        // Requests with an empty id; PersonalFra overrides this with its userId argument.
        return new CacheEntry(UserApi.getUserInfo(""), UserInfo.class);
    }

    @Override
    protected void initData()
    {
        personalInfoView = new PersonalInfoView(getActivity(), true);
        personalInfoView.setClickListener(this);
        LinearLayout infoContainerLayout = (LinearLayout) findView(ViewIds.header_container);
        // The header view is inserted into header_container, so that layout must contain it.
        infoContainerLayout.addView(personalInfoView.getContentView());
        findView(ViewIds.collect_product).setOnClickListener(this);
        findView(ViewIds.collect_topic).setOnClickListener(this);
        findView(ViewIds.original_topic).setOnClickListener(this);
        findView(ViewIds.user_posts).setOnClickListener(this);
        collectionLabel = (TextView) findView(ViewIds.collection_label);
        originalLabel = (TextView) findView(ViewIds.original_label);
        String currentUserId = BtApp.getUserManager().getUser().getUser_id();
        // Others' labels show when nobody is logged in or the ids differ; for example target "42"
        // with current "" gives the "Ta的" labels.
        if (StringUtils.isEmpty(currentUserId)
                || !targetUserId.equals(currentUserId))
        {
            showOthersLabels();
        }
        else
        {
            showSelfLabels();
        }
    }

    /**
     * The label setters need initData to have run first, since the label fields stay null until
     * then.
     */
    public void setOriginalLabel(String originalLabel)
    {
        this.originalLabel.setText(originalLabel);
    }

    public void setCollectionLabel(String collectionLabel)
    {
        this.collectionLabel.setText(collectionLabel);
    }

    public void showSelfLabels()
    {
        setCollectionLabel("我的收藏");
        setOriginalLabel("我的原创");
    }

    public void showOthersLabels()
    {
        setCollectionLabel("Ta的收藏");
        setOriginalLabel("Ta的原创");
    }

    public void showExtraView()
    {
        // Toggles between visible and gone; hideExtraView below is the reverse.
        ViewUtil.showView(findView(ViewIds.extra_layout));
    }

    public void hideExtraView()
    {
        ViewUtil.goneView(findView(ViewIds.extra_layout));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The layout is set before refresh starts loading data.
        setContentLayout(LayoutIds.personal_center);
        refresh();
    }

    @Override
    public void onClick(View view)
    {
        // Each branch opens the list for targetUserId, then logs an event named for the own-page
        // or other-page case.
        if (view.getId() == ViewIds.collect_product)
        {
            PersonalWishAct.start(getActivity(), targetUserId);
            if (isSelf)
            {
                trackEvent("CLICK_MAIN_TAB_PERSONAL_COLLECTION_PRODUCT");
            }
            else
            {
                trackEvent("CLICK_OTHER_PERSONAL_COLLECTION_PRODUCT");
            }
        }
        else if (view.getId() == ViewIds.collect_topic)
        {
            TopicListCollectUserAct.launch(getActivity(), targetUserId);
            if (isSelf)
            {
                trackEvent("CLICK_MAIN_TAB_PERSONAL_COLLECTION_LONGARTICAL");
            }
            else
            {
                trackEvent("CLICK_OTHER_PERSONAL_COLLECTION_LONG_ARTICAL");
            }
        }
        else if (view.getId() == ViewIds.original_topic)
        {
            TopicListPublishUserAct.launch(getActivity(), targetUserId);
            if (isSelf)
            {
                trackEvent("CLICK_MAIN_TAB_PERSONAL_ORIGINAL_ARTICAL");
            }
            else
            {
                trackEvent("CLICK_OTHER_PERSONAL_ORIGINAL_ARTICAL");
            }
        }
        else if (view.getId() == ViewIds.user_posts)
        {
            PersonalPostListUserAct.start(getActivity(), targetUserId);
            if (isSelf)
            {
                trackEvent("CLICK_MAIN_TAB_PERSONAL_POST");
            }
            else
            {
                trackEvent("CLICK_OTHER_PERSONAL_POST");
            }
        }
    }

    @Override
    public void onWidgetViewClick(View view)
    {
        // These clicks come from PersonalInfoView's follow and fans containers; unlike onClick,
        // their event names do not vary with isSelf.
        if (view.getId() == ViewIds.follow_layout)
        {
            PersonalFollowAct.start(getActivity(), targetUserId);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FOLLOW");
        }
        else if (view.getId() == ViewIds.fans_layout)
        {
            PersonalFansAct.start(getActivity(), targetUserId);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FANS");
        }
    }
}
