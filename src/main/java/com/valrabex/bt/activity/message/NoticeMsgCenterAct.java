/*
 * Opens the message center and hosts NoticeMsgCenterFra, passing it a message type through the
 * msgType extra. startWithType sets the extra directly. startWithUri sets a data URI instead, and
 * onCreate copies its id query parameter into the extra before showFragment reads it.
 */
package com.valrabex.bt.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.message.NoticeMsgCenterFra;

/**
 * 消息中心页面
 */
public class NoticeMsgCenterAct extends BtFragmentActivity {

    public static void start(Activity act) {
        // An empty type is passed, so the extra is still set.
        startWithType(act, "");
    }

    public static void startWithType(Activity act, String msgType) {
        Intent intent = new Intent();
        intent.setClass(act, NoticeMsgCenterAct.class);
        intent.putExtra("msgType", msgType);
        act.startActivity(intent);
    }

    private static void applyDeepLinkType(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // When a data URI is present, its id overwrites any msgType extra, and a missing id
            // goes through nullToEmpty.
            String msgType = uri.getQueryParameter("id");
            intent.putExtra("msgType", StringUtils.nullToEmpty(msgType));
        }
    }

    public static void startWithUri(Activity act, String uri) {
        Intent intent = new Intent();
        intent.setClass(act, NoticeMsgCenterAct.class);
        intent.setData(Uri.parse(uri));
        act.startActivity(intent);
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

        // Must run before showFragment, which reads the extra this fills in.
        applyDeepLinkType(getIntent());
        showFragment();
    }

    private void showFragment() {
        NoticeMsgCenterFra fragment = NoticeMsgCenterFra.newInstance(this, false, true);
        fragment.setPendingMsgType(getIntent().getStringExtra("msgType"));
        addFragment(fragment);
    }
}
