/*
 * Hosts the recommended-groups list. start launches it without extras, because
 * GroupListForRecFra's request takes no arguments, and onCreate attaches that fragment. The title
 * is fixed text in the regular font.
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
 * 推荐小分队列表页面
 *
 */
public class GroupListForRecAct extends BtFragmentActivity
{
    public static void start(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GroupListForRecAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initContentView()
    {
    }

    @Override
    protected void initTitleView()
    {
        TextView textView = addTitleMiddleTextView("更多小分队");
        FontManager.applyRegularFont(textView);
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(GroupListForRecAct$GroupListForRecFra.class.getName());
    }
}
