/*
 * Another user's profile: the header widget and title show the user loaded from the userInfo API
 * for the "userId" argument, above the shared tabs of PersonalBaseFra. The fragment joins
 * UserFollowManager's listeners in onActivityCreated and leaves in onDestroy, so follow changes
 * for the same user update the header while it exists. Header clicks toggle follow, open the
 * following screen with its counts, or open the fans list.
 */
package com.valrabex.Better.act.personal;

import android.os.Bundle;
import android.view.View;

import com.valrabex.Better.R;
import com.valrabex.Better.api.ApiUrls;
import com.valrabex.Better.bean.personal.User;
import com.valrabex.Better.bean.personal.UserDynamic;
import com.valrabex.Better.social.follow.UserFollowListener;
import com.valrabex.Better.social.follow.UserFollowManager;

/**
 * 他人详情
 */
public class OtherPersonalFra extends PersonalBaseFra<User> implements UserFollowListener {

    /**
     * Created by createHeaderWidget while the content views are set up; invalidateContent and
     * onUserFollowChanged both write to it.
     */
    private PersonalHeaderWidget personalAdapter;
    /**
     * Set by each invalidateContent call and read by the click handlers and onUserFollowChanged.
     */
    private User user;

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserFollowManager.getInstance().removeListener(this);
    }

    @Override
    protected boolean invalidateContent(User entry) {
        // The field is overwritten even with null; a null entry returns false and leaves the
        // header and title unchanged.
        user = entry;
        if (user != null) {
            personalAdapter.setUser(user);
            titleView.setText(user.getNickname());
            return true;
        }
        return false;
    }

    @Override
    protected com.valrabex.lib.http.CacheEntry getHttpTaskParams(Object... objects) {
        // Request and bean type for the frame's load; getUserId returns the same argument.
        return new com.valrabex.lib.http.CacheEntry(ApiUrls.userInfo(getArguments().getString("userId")), User.class);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The loading state shows as soon as the title exists, before the first fetch in
        // onActivityCreated.
        showLoading();
    }

    @Override
    public com.rentalor.animation.BaseHolderView createHeaderWidget() {
        personalAdapter = new PersonalHeaderWidget(getActivity());
        return personalAdapter;
    }

    @Override
    public String getUserId() {
        return getArguments().getString("userId");
    }

    @Override
    public void onWidgetViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivFollow:
                //关注
                UserFollowManager.getInstance().toggleFollow(user, false);
                break;
            case R.id.tvFollow:
                // Missing dynamic counts become empty strings on the following screen.
                UserDynamic personalStatisBean = user.getDynamic();
                String followUserCount = personalStatisBean != null ? personalStatisBean.getFollow_user() : "";
                String followWishCount = personalStatisBean != null ? personalStatisBean.getFollow_box() : "";
                PersonalFollowAct.start(getActivity(), user.getUser_id(), followUserCount, followWishCount);
                trackEvent("OTHER_PERSONAL_FOLLOW_COUNT");
                break;
            case R.id.tvFans:
                PersonalFansAct.start(getActivity(), getUserId());
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts before this fragment joins the follow listeners.
        executeFrameRefresh();
        UserFollowManager.getInstance().addListener(this);
    }

    @Override
    public void onUserFollowChanged(User user) {
        if (isFinishing()) {
            return;
        }

        if (user == null) {
            return;
        }
        // Ids are compared as strings, so two null ids both become "null" and count as equal.
        // Events for any other user are ignored.
        if (this.user == null || !String.valueOf(user.getUser_id()).equals(String.valueOf(this.user.getUser_id()))) {
            return;
        }
        personalAdapter.updateFollowState(user);
        // Only the relation type is copied into the held user; the event user's other fields are
        // ignored.
        this.user.setRelation_type(user.getRelation_type());
    }

}
