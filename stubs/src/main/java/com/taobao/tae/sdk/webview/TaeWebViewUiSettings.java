// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.taobao.tae.sdk.webview;

/**
 * How an item page looks: its title.
 */
public class TaeWebViewUiSettings {
    public String title;
}
