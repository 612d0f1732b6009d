/*
 * Hosts the joined-groups list under a fixed title. No launcher is defined here, so whoever opens
 * it has to supply the "userId" that the fragment reads.
 */
package com.valrabex.bt.activity.community.group;

import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

public class GroupListForUserAct extends BtFragmentActivity
{
    @Override
    protected void initContentView()
    {
    }

    @Override
    protected void initTitleView()
    {
        FontManager.applyRegularFont(addTitleMiddleTextView("小分队"));
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(GroupListForUserAct$GroupListForUserFra.class.getName());
    }
}
