/*
 * Opens the screen of the users who liked one post and hosts PostLikeUserFra, which sends the
 * postId extra set here with its request.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 喜欢的人: the users who liked a post.
 */
public class PostLikeUserAct extends BtFragmentActivity
{
    /**
     * postId is the only extra, and the title is fixed, so it never names the post.
     */
    public static void start(Activity activity, String postId)
    {
        Intent intent = new Intent(activity, PostLikeUserAct.class);
        intent.putExtra("postId", postId);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView()
    {
        addTitleMiddleTextViewWithBack("喜欢的人");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(PostLikeUserFra.class.getName());
    }
}
