// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.webview.UiSettings;

/**
 * Opens Taobao trade pages: not available here, so nothing is paid.
 */
public class TradeService {

    public void show(ItemDetailPage page, TaokeParams taokeParams, Activity activity, UiSettings uiSettings,
            TradeProcessCallback callback) {
        // Throws; the callback is never called.
        throw new UnsupportedOperationException("Taobao trade is not available");
    }
}
