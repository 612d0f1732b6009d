// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.webview;

/**
 * How a trade page looks: its title.
 */
public class UiSettings {
    public String title;
}
