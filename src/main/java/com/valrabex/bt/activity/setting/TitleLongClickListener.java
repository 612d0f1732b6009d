/*
 * Long-press handler for the settings title that shows BtApp.getDebugInfo() in a toast. Returning
 * true consumes the press, so no click follows it.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.valrabex.bt.BtApp;

class TitleLongClickListener implements View.OnLongClickListener {

    final SettingAct settingAct;

    TitleLongClickListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public boolean onLongClick(View v) {
        settingAct.showToast(BtApp.getDebugInfo());
        return true;
    }
}
