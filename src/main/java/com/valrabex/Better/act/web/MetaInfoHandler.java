/*
 * Passes JSON from page JavaScript to the browser's share handler as a parsed message 1.
 */
package com.valrabex.Better.act.web;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.rentalor.util.DebugLog;
import com.valrabex.Better.util.ShareInfoParser;

class MetaInfoHandler {

    final BrowserActivity browser;
    
    MetaInfoHandler(BrowserActivity browser) {
        
        this.browser = browser;
    }

    /**
     * Methods marked this way can be called by page JavaScript, which runs off the UI thread.
     */
    @JavascriptInterface
    public void callbackResult(String json) {
        
        if (DebugLog.isEnabled()) {
            DebugLog.debug(browser.simpleTag(), "metajson = "+json);   
        }
        
        // Drops any queued message 1, so only the latest parse waits.
        browser.mShareHandler.removeMessages(1);
        Message msg = browser.mShareHandler.obtainMessage();
        msg.what = 1;
        msg.obj = ShareInfoParser.parse(json);
        browser.mShareHandler.sendMessage(msg);
       
    }
   
}
