/*
 * Writes Qiniu upload progress for each key to the debug log, only when debug logging is enabled;
 * it changes no state.
 */
package com.valrabex.bt.activity.main.personal;

import com.rentalor.util.DebugLog;
import com.qiniu.android.storage.UpProgressHandler;

class QiniuProgressListener implements UpProgressHandler {
    final PersonalFra fragment;

    QiniuProgressListener(PersonalFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void progress(String key, double percent) {
        if (DebugLog.isEnabled()) DebugLog.debug("qiniu", key + ": " + percent);
    }
}
