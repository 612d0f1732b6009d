// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.trade.model;

import java.util.List;

/**
 * The orders of a finished trade, paid and not paid.
 */
public class TradeResult {
    public List<Long> paySuccessOrders;
    public List<Long> payFailedOrders;
}
