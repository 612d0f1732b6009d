/*
 * HTTP callback for the recommended apps request sent by SettingAct.loadRecApps. On success it
 * binds the result's appdown list into the screen's recAppLayout through a new RecAppAdapter; on
 * failure it does nothing.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.setting.RecAppResult;
import com.valrabex.lib.http.BaseRequestCallback;

class RecAppResultCallback extends BaseRequestCallback {

    final SettingAct settingAct;

    RecAppResultCallback(SettingAct settingAct, Class clz) {
        super(clz);
        this.settingAct = settingAct;
    }

    @Override
    public void onTaskResult(Object result) {
        bindRecApps((RecAppResult) result);
    }

    @Override
    public void onTaskFailed(int flag, String msg) {
    }

    public void bindRecApps(RecAppResult recAppResult) {
        // The new adapter is not stored, and no reference to it is kept here.
        new RecAppAdapter(settingAct, settingAct.findViewById(ViewIds.recAppLayout), recAppResult.getAppdown());
    }
}
