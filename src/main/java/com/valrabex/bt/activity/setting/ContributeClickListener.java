/*
 * Click handler for the title bar's contribute button. It opens the contribution page in the
 * in-app browser titled "投稿", then records the click_TOUGAO event through trackEvent.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.valrabex.bt.activity.web.BrowserActivity;

class ContributeClickListener implements View.OnClickListener {

    final SettingAct settingAct;

    ContributeClickListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.startActivity(settingAct, "http://m.app.example/appview/tougao.html", "投稿");
        settingAct.trackEvent("click_TOUGAO");
    }
}
