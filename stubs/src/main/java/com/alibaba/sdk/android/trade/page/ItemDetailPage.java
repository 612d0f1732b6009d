// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

/**
 * The detail page of one Taobao item.
 */
public class ItemDetailPage {

    final String itemId;
    final Map<String, String> exParams;

    public ItemDetailPage(String itemId, Map<String, String> exParams) {
        this.itemId = itemId;
        this.exParams = exParams;
    }
}
