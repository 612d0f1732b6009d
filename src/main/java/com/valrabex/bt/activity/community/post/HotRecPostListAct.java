/*
 * Opens the hot recommended posts screen with a copy of the given posts and the tapped position as
 * extras, and hosts HotRecPostListFra, which reads the same keys back.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.community.post.PostInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐: the recommended posts of the community's recommend page, in full, from the one tapped.
 */
public class HotRecPostListAct extends BtFragmentActivity
{
    public static void start(Activity activity, List<PostInfo> posts, int position)
    {
        Intent intent = new Intent(activity, HotRecPostListAct.class);
        // The list is copied into an ArrayList so it can travel as a Serializable extra, which
        // holds only while every PostInfo is serializable too.
        intent.putExtra("posts", new ArrayList<PostInfo>(posts));
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView()
    {
        addTitleMiddleTextViewWithBack("热门推荐");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(HotRecPostListFra.class.getName());
    }
}
