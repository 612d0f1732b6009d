// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * The answer of a Weibo sign-in: the granted values ("access_token", "uid") or a cancel.
 */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onCancel();
}
