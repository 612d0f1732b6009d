/*
 * Handles the script download started by LaunchConfigManager.loadJsFromUrl. The response is logged
 * by length when debug logging is on and passed on unchanged to onParsed. onParsed stores it only
 * if it is non-empty. Both success and failure clear owner.jsTask.
 */
package com.valrabex.bt.manager;

import com.rentalor.http.task.callback.EmptyStringTaskCallback;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;

class JsContentCallback extends EmptyStringTaskCallback {

    final LaunchConfigManager owner;

    JsContentCallback(LaunchConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public Object parseResponse(String response) {
        return logContent(response);
    }

    @Override
    public void onTaskFailed(int errorCode, String message) {
        owner.jsTask = null;
    }

    public String logContent(String content){
        if (DebugLog.isEnabled()) {
            // A null response logs a length of 0 rather than throwing.
            DebugLog.debug(LaunchConfigManager.class.getName(), " update js content length " + (content == null ? 0 : content.length()));
        }
        return content;
    }

    @Override
    public void onParsed(Object result) {
        handleJsContent((String) result);
    }

    public void handleJsContent(String jsContent) {
        // An empty download leaves the previously stored script, or the built-in default, in use.
        if(!StringUtils.isEmpty(jsContent)){
            owner.saveGoodsPageJs(jsContent);
        }
        owner.jsTask = null;
    }
}
