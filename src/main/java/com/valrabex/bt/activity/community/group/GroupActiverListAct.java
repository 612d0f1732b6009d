/*
 * Hosts the active-user list for one group. start puts the group id into the intent as "groupId",
 * and onCreate attaches GroupActiverListAct$GroupActiverListFra, which reads that same key. The
 * title bar gets a back button, a fixed title and a Q&A icon.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

public class GroupActiverListAct extends BtFragmentActivity
{
    private final String qaUrl = "http://m.app.example/appview/post_group_qa.html";

    /**
     * The "groupId" extra key must match the key the list fragment reads in createRequest.
     */
    public static void start(Activity activity, String groupId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GroupActiverListAct.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void initContentView() {}

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView();
        FontManager.applyRegularFont(addTitleMiddleTextView("活跃队员"));
        // The right title icon opens the posting Q&A page through GroupQaClickListener.
        addTitleRightImageView(DrawableIds.ic_title_qa, new GroupQaClickListener(this));
    }

    @Override
    protected void initData() {}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(GroupActiverListAct$GroupActiverListFra.class.getName());
    }
}
