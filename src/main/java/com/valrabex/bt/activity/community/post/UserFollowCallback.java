/*
 * Handles the reply to a follow request made for UserFollowPostListFra. A failure shows the
 * server's message as a toast. Success hides the fragment's follow hint and reloads the fragment's
 * data.
 */
package com.valrabex.bt.activity.community.post;

import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.lib.http.BaseRequestCallback;

class UserFollowCallback extends BaseRequestCallback {

    final UserFollowPostListFra fragment;

    UserFollowCallback(UserFollowPostListFra fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String message) {
        ToastUtil.show(message);
    }

    public void onResult(String object) {
        ViewUtil.invisibleView(fragment.followHintView);
        fragment.loadData();
    }

    @Override
    public void onTaskResult(Object object) {
        // The result must be a String; any other type makes this cast throw.
        onResult((String) object);
    }
}
