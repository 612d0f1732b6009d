/*
 * Opens a screen of the user's Sina Weibo friends. onCreate adds InviteFriendsRelationWeiboSinaFra
 * as the content, and initTitleView puts a regular-font title in the middle of the title bar.
 */
package com.valrabex.bt.activity.community.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

/**
 * 新浪微博好友.
 *
 */
public class InviteFriendsRelationWeiboSinaAct extends BtFragmentActivity {

    /**
     * Started without extras; InviteFriendsHomeFra opens it when Weibo is already authorized.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InviteFriendsRelationWeiboSinaAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(InviteFriendsRelationWeiboSinaFra.class.getName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        TextView title = addTitleMiddleTextView("新浪微博好友");
        FontManager.applyRegularFont(title);
    }

    @Override
    protected void initContentView() {
    }

}
