/*
 * Handles the save tap on the edit-info page: it checks the network, then passes the tapped view
 * and the two texts to the page's saveInfo.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.StringRes;

/**
 * "保存": sends the trimmed nickname and the sign, unless the device is offline.
 */
class EditInfoSaveListener implements View.OnClickListener {

    final PersonalEditInfoAct activity;

    EditInfoSaveListener(PersonalEditInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Offline, only a toast shows and the keyboard stays open.
        if (DeviceUtil.isNetworkUnavailable()) {
            activity.showToast(StringRes.toast_network_none);
            return;
        }
        activity.imageLoader.hideSoftInput(activity.nicknameEdit);
        // Only the nickname is trimmed; the sign is sent exactly as typed.
        activity.saveInfo(view, ViewUtil.getText(activity.nicknameEdit).trim(), ViewUtil.getText(activity.signEdit));
    }
}
