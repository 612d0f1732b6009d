/*
 * Opens the personal page by adding PersonalFra to this activity, themed through ThemeManager's
 * applyThemeB. It can be launched with a user id as the "userId" extra or with a uri. For a uri
 * launch, onCreate copies the uri's "id" query parameter into that same extra before the fragment
 * is added.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.fragment.personal.PersonalFra;
import com.valrabex.bt.theme.ThemeManager;

/**
 * Description:个人页面
 */

public class PersonalAct extends BtFragmentActivity implements Dimens{

    public static void start(Activity activity,String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalAct.class);
        intent.putExtra("userId",userId);
        activity.startActivity(intent);
    }

    // Copies the "id" query parameter of the launch uri into the userId extra
    private static void readUserId(Intent intent){

        Uri uri = intent.getData();

        if (uri != null) {
            String userId = uri.getQueryParameter("id");
            // When a data uri is present it overwrites any "userId" extra, and a uri without an id
            // stores an empty string rather than null.
            intent.putExtra("userId", StringUtils.nullToEmpty(userId));
        }
    }

    public static void startWithUri(Activity activity,String uriString) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalAct.class);
        intent.setData(Uri.parse(uriString));
        activity.startActivity(intent);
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
    protected void initTheme() {
        ThemeManager.getInstance().applyThemeB(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before addFragment so the extra is already filled in when the fragment is
        // added.
        readUserId(getIntent());
        addFragment(PersonalFra.class.getName());
    }
}
