/*
 * Opens the comment list screen of one post and hosts PostCommentListFra, which reads the postId
 * extra put here.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 评论列表: all comments of a post, newest first.
 */
public class PostCommentListAct extends BtFragmentActivity
{
    /**
     * postId is the only extra; the title is fixed to 评论 and does not depend on the post.
     */
    public static void start(Activity activity, String postId)
    {
        Intent intent = new Intent(activity, PostCommentListAct.class);
        intent.putExtra("postId", postId);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView()
    {
        addTitleMiddleTextViewWithBack("评论");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(PostCommentListFra.class.getName());
    }
}
