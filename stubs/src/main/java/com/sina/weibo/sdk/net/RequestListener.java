// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * The answer of a Weibo open API call: the server's JSON text, or the error.
 */
public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
