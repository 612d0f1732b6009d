/*
 * Handles the TradeService trade outcome for one item and product. Failures are logged as an event
 * with code and message. A success is logged, reported through reportTradeResult, and followed 400
 * ms later by the prompt dialog via DelayedTradeRedirectTask, which reads this callback's
 * activity.
 */
package com.valrabex.bt.helper;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.valrabex.lib.stat.PageTracker;

final class TradePayCallback implements TradeProcessCallback
{
    final Activity activity;
    final String itemId;
    final String productId;

    TradePayCallback(Activity activity, String itemId, String productId)
    {
        this.activity = activity;
        this.itemId = itemId;
        this.productId = productId;
    }

    @Override
    public void onFailure(int arg0, String arg1)
    {
        // The event is logged only while the activity is not finishing.
        if (!activity.isFinishing())
        {
            PageTracker.onEvent(activity, "BAICHUAN_TRADE_PROCESS_CALLBACK_FAILURE", "code = " + arg0 + ", msg = " + arg1);
        }
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult)
    {
        if (!activity.isFinishing())
        {
            PageTracker.onEvent(activity, "BAICHUAN_TRADE_PROCESS_CALLBACK_SUCCESS");
        }
        // The report is sent even when the activity is finishing.
        AliTradeUtil.reportTradeResult(tradeResult, itemId, productId);
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        // The task checks isFinishing again when it runs.
        new Handler().postDelayed(new DelayedTradeRedirectTask(this), 400);
    }
}
