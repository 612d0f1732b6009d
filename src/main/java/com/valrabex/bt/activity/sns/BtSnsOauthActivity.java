package com.valrabex.bt.activity.sns;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.valrabex.lib.zsns.activity.SinaWeiboSsoActivity;

/**
 * 微博授权界面: shows that the sign-in is under way while the Weibo single sign-on runs.
 */
public class BtSnsOauthActivity extends SinaWeiboSsoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. The hint then becomes this screen's only content while the
        // sign-on runs.
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("正在授权…");
        setContentView(hint);
    }
}
