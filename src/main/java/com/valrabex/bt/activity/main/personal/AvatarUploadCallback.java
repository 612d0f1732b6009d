/*
 * Handles the server's answer after the image has reached Qiniu. On success it moves the picked
 * file into the app directory, applies the returned avatar to the profile, the stored user and the
 * view, and shows the brief confirmation dialog. Otherwise it shows a failure toast.
 */
package com.valrabex.bt.activity.main.personal;

import com.rentalor.util.FileUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.lib.http.BaseRequestCallback;

import java.io.File;

import org.json.JSONObject;

class AvatarUploadCallback extends BaseRequestCallback<String> {
    final PersonalFra fragment;
    final String path;

    AvatarUploadCallback(PersonalFra fragment, Class<String> type, String path) {
        super(type);
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onTaskResult(String response) {
        try {
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("result")) {
                File oldFile = new File(path);
                if (oldFile.exists()) {
                    // The file is named by the hashCode of the avatar string, so the name is a
                    // decimal int and may start with a minus sign.
                    File newFile = new File(FileUtil.getAppDir().toString() + File.separator
                        + result.getString("avatar").hashCode());
                    oldFile.renameTo(newFile);
                }
                fragment.userInfo.setAvatar(result.getString("avatar"));
                fragment.updateAvatar(result.getString("avatar"));
                fragment.personalInfoView.showAvatar(result.getString("avatar"));
                fragment.showBriefDialog();
            } else {
                ToastUtil.show("修改失败");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTaskFailed(int statueCode, String error) {
        ToastUtil.show("修改失败");
    }
}
