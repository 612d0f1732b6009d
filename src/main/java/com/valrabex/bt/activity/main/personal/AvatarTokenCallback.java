/*
 * Receives the server's reply to the avatar upload-token request and passes it, with the picked
 * image path and the requesting user, to the fragment, which starts the Qiniu upload.
 */
package com.valrabex.bt.activity.main.personal;

import com.valrabex.BanTang.bean.User;
import com.valrabex.lib.http.BaseRequestCallback;

class AvatarTokenCallback extends BaseRequestCallback<String> {
    final PersonalFra fragment;
    final String avatarPath;
    final User user;

    AvatarTokenCallback(PersonalFra fragment, Class<String> type, String avatarPath, User user) {
        super(type);
        this.fragment = fragment;
        this.avatarPath = avatarPath;
        this.user = user;
    }

    @Override
    public void onTaskResult(String response) {
        fragment.uploadAvatarToQiniu(response, avatarPath, user);
    }

    @Override
    public void onTaskFailed(int statueCode, String error) {
    }
}
