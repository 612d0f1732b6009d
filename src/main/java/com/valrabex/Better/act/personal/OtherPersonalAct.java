/*
 * Opens another user's profile page: start passes the user id as the "userId" extra, and onCreate
 * adds an OtherPersonalFra and records a show event. OtherPersonalFra reads an argument of that
 * same name.
 */
package com.valrabex.Better.act.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 他人用户详情
 */
public class OtherPersonalAct extends JzydFragmentActivity {

    public static void start(Activity aty, String userId) {
        Intent intent = new Intent();
        intent.setClass(aty, OtherPersonalAct.class);
        intent.putExtra("userId", userId);
        aty.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(OtherPersonalFra.class.getName());
        trackEvent("OTHER_PERSONAL_SHOW_COUNT");
    }

}
