/*
 * Opens a recommended app's link when its row is tapped. Links ending in .apk go to
 * IntentUtil.openUrl, and other links open in the in-app browser titled with the app name.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.IntentUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.setting.RecApp;

class RecAppItemClickListener implements View.OnClickListener {

    final Activity activity;
    final RecApp app;

    RecAppItemClickListener(Activity activity, RecApp app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // When the link is empty, the click does nothing.
        if (!StringUtils.isEmpty(app.getLink())) {
            if (app.getLink().endsWith(".apk")) {
                IntentUtil.openUrl(app.getLink(), true);
            } else {
                BrowserActivity.startActivity(activity, app.getLink(), app.getAppname());
            }
        }
    }
}
