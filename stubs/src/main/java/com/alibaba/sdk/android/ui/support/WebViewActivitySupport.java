// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.ui.support;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's web pages. The stand-in shows none, so they hold no cookies.
 */
public class WebViewActivitySupport {

    private static final WebViewActivitySupport INSTANCE = new WebViewActivitySupport();

    public static WebViewActivitySupport getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getCookies() {
        return new HashMap<>();
    }
}
