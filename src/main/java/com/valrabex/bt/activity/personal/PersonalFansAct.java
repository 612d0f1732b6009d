/*
 * Shows a user's fans list by adding PersonalFansFra. The title is "我的粉丝" when the "userId" extra
 * equals the logged-in user's id and "Ta的粉丝" otherwise.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

/**
 * Description:粉丝页面
 */

public class PersonalFansAct extends BtFragmentActivity {

    boolean isSelf;

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalFansAct.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        // isSelf is computed here, so it only holds a meaningful value once the title view has
        // been built.
        resolveIsSelf();
        if (isSelf){
            FontManager.applyRegularFont(addTitleMiddleTextViewWithBack("我的粉丝"));
        }else {
            FontManager.applyRegularFont(addTitleMiddleTextViewWithBack("Ta的粉丝"));
        }
    }

    @Override
    protected void initContentView() {

    }

    public void resolveIsSelf(){
        User user = BtApp.getUserManager().getUser();
        String userId = getIntent().getStringExtra("userId");
        // A null or missing extra makes equals return false, so the other-user title is used.
        isSelf = user.getUser_id().equals(userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(PersonalFansFra.class.getName());
    }
}
