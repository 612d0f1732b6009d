// A stand-in for the Tencent QQ SDK, which is not served.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

/**
 * The QQ client of one app id. The stand-in opens no QQ screen, so no activity result is ever its
 * own.
 */
public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Returns whether the result belonged to a QQ screen and was handled: never, here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
