/*
 * Hosts MsgBoardActFra as the message board screen, started for a result. On finish it passes the
 * fragment's last successfully sent text back to the caller under lastSendMsgKey.
 */
package com.valrabex.bt.activity.message.board;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 留言板页面
 */
public class MsgBoardAct extends BtFragmentActivity {

    /**
     * Extra key the caller reads from the result Intent.
     */
    public static String lastSendMsgKey = "last_send_msg";

    /**
     * Creates Intent and starts Activity for result.
     *
     * @param act           Activity
     * @param requestCode   requestCode
     */
    public static void startForResult(Activity act, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(act, MsgBoardAct.class);
        act.startActivityForResult(intent, requestCode);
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

        addFragment(MsgBoardActFra.class.getName());
    }

    @Override
    public void finish() {
        // The cast assumes the current fragment is the MsgBoardActFra added in onCreate.
        MsgBoardActFra fragment = (MsgBoardActFra) getCurrentFragment();
        // If nothing was sent, no result is set and the caller gets the default RESULT_CANCELED.
        if (fragment != null && !StringUtils.isEmpty((CharSequence) fragment.getLastSentContent())) {
            Intent data = new Intent();
            data.putExtra(lastSendMsgKey, fragment.getLastSentContent());
            setResult(Activity.RESULT_OK, data);
        }

        super.finish();
    }
}
