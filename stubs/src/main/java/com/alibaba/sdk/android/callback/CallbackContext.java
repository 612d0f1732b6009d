// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.callback;

import android.content.Intent;

/**
 * Routes the results of the SDK's own screens to their callbacks. The stand-in opens no screen, so
 * no result is its own.
 */
public class CallbackContext {

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
