// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.trade;

/**
 * Thrown by the trade pages: there is no Taobao trade here, so buying goes on in the app's own
 * web page.
 */
public class TradeNotAvailableException extends RuntimeException {

    TradeNotAvailableException() {
        super("Taobao trade is not available");
    }
}
