/*
 * File task callback used by SettingAct.startCacheCleanTask. Its background step deletes the File
 * it receives through FileUtil, and its success hook casts the returned value back to Boolean and
 * passes it to an empty handler.
 */
package com.valrabex.bt.activity.setting;

import java.io.File;

import com.rentalor.http.task.callback.FileTaskCallback;
import com.rentalor.util.FileUtil;

class ClearCacheTaskCallback implements FileTaskCallback {

    final SettingAct settingAct;

    ClearCacheTaskCallback(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onStart() {
    }

    public Boolean clearCacheFile(File fileCache) {
        FileUtil.deleteFile(fileCache);
        // The result is true whatever the delete did, so onSuccess always sees true.
        return true;
    }

    @Override
    public void onProgress(int i) {
    }

    public void onCacheCleared(Boolean result) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object result) {
        onCacheCleared((Boolean) result);
    }

    @Override
    public Object doInBackground(File fileCache) {
        return clearCacheFile((File) fileCache);
    }
}
