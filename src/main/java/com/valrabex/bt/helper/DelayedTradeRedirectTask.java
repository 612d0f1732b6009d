/*
 * A Runnable that TradePayCallback posts 400 ms after a successful payment, to show the prompt
 * dialog on that callback's activity.
 */
package com.valrabex.bt.helper;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.theme.ThemeManager;

class DelayedTradeRedirectTask implements Runnable
{
    final TradePayCallback callback;

    DelayedTradeRedirectTask(TradePayCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // Skipped when the activity is finishing by the time the delay ends.
        if (!callback.activity.isFinishing())
        {
            // A true result from initIfNeeded picks the night prompt drawable, and false picks the
            // day one.
            AliTradeUtil.showPromptDialog(callback.activity, ThemeManager.getInstance().initIfNeeded() ? DrawableIds.NIGHT_PROMPT : DrawableIds.DAY_PROMPT);
        }
    }
}
