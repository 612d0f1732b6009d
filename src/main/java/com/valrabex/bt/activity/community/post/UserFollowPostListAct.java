/*
 * Opens the followed users' posts screen under a fixed title and hosts UserFollowPostListFra,
 * which needs no extras: it asks for posts with only page numbers and a post id.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 我的关注: the posts of the users the signed-in user follows.
 */
public class UserFollowPostListAct extends BtFragmentActivity
{
    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, UserFollowPostListAct.class));
    }

    @Override
    protected void initTitleView()
    {
        addTitleMiddleTextViewWithBack("我的关注");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(UserFollowPostListFra.class.getName());
    }
}
