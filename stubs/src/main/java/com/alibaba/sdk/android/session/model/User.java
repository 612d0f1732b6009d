// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.session.model;

/**
 * The signed-in Taobao user.
 */
public class User {
    public String nick;
}
