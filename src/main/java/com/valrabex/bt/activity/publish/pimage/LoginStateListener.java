package com.valrabex.bt.activity.publish.pimage;

import com.valrabex.bt.receiver.UserLoginReciver;

/**
 * Publishing waits for a login when the user is not logged in (publishImages opens the login
 * screen); once the login comes, the publish the user asked for goes on.
 */
class LoginStateListener extends UserLoginReciver {
    private final PImagePublishActivity activity;

    LoginStateListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoginChanged(boolean login) {
        // Only a login goes on with the publish, not a logout. It is skipped once the activity is
        // finishing.
        if (login && !activity.isFinishing()) {
            activity.publishImages();
        }
    }
}
