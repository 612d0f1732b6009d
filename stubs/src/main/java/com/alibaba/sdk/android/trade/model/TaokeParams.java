// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.trade.model;

/**
 * The affiliate ids a trade is credited to.
 */
public class TaokeParams {
    public String pid;
    public String unionId;
}
