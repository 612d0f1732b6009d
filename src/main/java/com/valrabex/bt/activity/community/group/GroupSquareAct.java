/*
 * Hosts GroupSquareFra under a fixed title in the regular font. start launches it without extras,
 * and onCreate attaches the fragment after the base setup. The title matches what
 * GroupListForIdsAct shows for the "种草" title.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

/**
 *
 * 小分队广场
 *
 */
public class GroupSquareAct extends BtFragmentActivity
{
    public static void start(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GroupSquareAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initContentView()
    {
    }

    @Override
    protected void initTitleView()
    {
        TextView view = addTitleMiddleTextView("种草小分队");
        FontManager.applyRegularFont(view);
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(GroupSquareFra.class.getName());
    }
}
