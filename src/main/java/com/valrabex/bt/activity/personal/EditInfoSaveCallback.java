package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.StringUtils;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer to saving the nickname and sign: on success the new values go back to the caller and
 * the saved dialog closes the page; on failure the Save button comes back. The Save item shows
 * the progress while the request runs and its text after.
 */
class EditInfoSaveCallback extends BaseRequestCallback<String> {

    final PersonalEditInfoAct activity;
    final View saveView;
    final String nickname;
    final String sign;

    EditInfoSaveCallback(PersonalEditInfoAct activity, Class<String> type, View saveView, String nickname, String sign) {
        super(type);
        this.activity = activity;
        this.saveView = saveView;
        this.nickname = nickname;
        this.sign = sign;
    }

    @Override
    public void onTaskPre() {
        // Disabled against a second save. Only a failure enables it again, so after a success it
        // stays off while the page closes.
        saveView.setEnabled(false);
        activity.saveItem.showProgress();
    }

    @Override
    public void onTaskResult(String data) {
        Intent intent = new Intent();
        // The values that were sent go back to the caller, not anything read from the answer.
        intent.putExtra("nickname", nickname);
        intent.putExtra("sign", sign);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.saveItem.showMessage();
        activity.showSavingDialog();
    }

    @Override
    public void onTaskFailed(int code, String message) {
        saveView.setEnabled(true);
        activity.saveItem.showMessage();
        // A null or empty message falls back to "保存失败".
        activity.showToast(StringUtils.isEmpty((CharSequence) message) ? "保存失败" : message);
    }
}
