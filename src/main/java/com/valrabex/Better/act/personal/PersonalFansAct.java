/*
 * Hosts a user's fans list. start passes the visited user's id, and initData compares it with the
 * logged-in account to choose the title "我的粉丝" or "Ta的粉丝". onCreate adds PersonalFansFra.
 */
package com.valrabex.Better.act.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.helper.FontHelper;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 用户的粉丝
 */
public class PersonalFansAct extends JzydFragmentActivity {

    TextView titleView;

    private boolean isSelf;

    public static void start(Activity aty, String userId) {
        Intent intent = new Intent();
        intent.setClass(aty, PersonalFansAct.class);
        intent.putExtra("userId", userId); //被访问用户的ID
        aty.startActivity(intent);
    }

    @Override
    protected void initData() {
        String oauthUserId = BetterApp.getAppData().getAccount().getUserId();
        String bVisitUserId = getIntent().getStringExtra("userId");
        // True only when both ids match and the account id is non-empty, so two empty ids still
        // get the other-user title.
        isSelf = ((oauthUserId.equals(bVisitUserId)) && !StringUtils.isEmpty((CharSequence) oauthUserId));
    }

    @Override
    protected void initTitleView() {
        // Reads isSelf, so it must run after initData.
        if (isSelf) {
            titleView = addTitleMiddleTextView((CharSequence) "我的粉丝");
        } else {
            titleView = addTitleMiddleTextView((CharSequence) "Ta的粉丝");
        }
        FontHelper.applyFont(titleView);
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(PersonalFansFra.class.getName());
    }


}
