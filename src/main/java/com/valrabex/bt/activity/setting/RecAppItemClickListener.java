package com.valrabex.bt.activity.setting;

import android.view.View;

import com.rentalor.util.IntentUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.setting.RecApp;

class RecAppItemClickListener implements View.OnClickListener {

    final RecAppAdapter adapter;
    final RecApp app;

    RecAppItemClickListener(RecAppAdapter adapter, RecApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(app.getLink())) {
            if (app.getLink().endsWith(".apk")) {
                IntentUtil.openUrl(app.getLink(), true);
            } else {
                BrowserActivity.startActivity(adapter.getActivity(), app.getLink(), app.getAppname());
            }
        }
    }
}
