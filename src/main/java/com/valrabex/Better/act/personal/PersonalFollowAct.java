/*
 * Hosts the list of what a user follows. start packs the visited user's id together with the
 * followed-user and followed-wish-list counts as string extras, and onCreate adds
 * PersonalFollowFra. When opened from OtherPersonalFra, the counts are empty strings if the
 * profile had no dynamic data.
 */
package com.valrabex.Better.act.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 用户的关注
 */
public class PersonalFollowAct extends JzydFragmentActivity {

    public static void start(Activity aty, String userId, String followUserCount, String followWishCount) {
        Intent intent = new Intent();
        intent.setClass(aty, PersonalFollowAct.class);
        intent.putExtra("userId", userId); //被访问用户的ID
        intent.putExtra("followUserCount", followUserCount);
        intent.putExtra("followWishCount", followWishCount);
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
        addFragment(PersonalFollowFra.class.getName());
    }
}
