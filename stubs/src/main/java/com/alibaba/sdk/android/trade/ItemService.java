// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Map;

/**
 * Opens Taobao item pages: not available here, so nothing is paid.
 */
public class ItemService {

    public void showPage(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings uiSettings, String itemId) {
        // Throws instead of opening the page; the callback is never called.
        throw new UnsupportedOperationException("Taobao trade is not available");
    }

    public void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback,
            TaeWebViewUiSettings uiSettings, long itemId, int itemType, Map<String, String> exParams,
            TaokeParams taokeParams) {
        throw new UnsupportedOperationException("Taobao trade is not available");
    }
}
