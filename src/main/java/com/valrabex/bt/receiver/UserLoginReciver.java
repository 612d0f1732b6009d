package com.valrabex.bt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the app's login and logout broadcasts ("com.valrabex.bt.login" / "com.valrabex.bt.logout")
 * and tells the subclass which one came.
 */
public abstract class UserLoginReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.valrabex.bt.login".equals(action)) {
            onLoginChanged(true);
        } else if ("com.valrabex.bt.logout".equals(action)) {
            onLoginChanged(false);
        }
    }

    protected abstract void onLoginChanged(boolean login);
}
