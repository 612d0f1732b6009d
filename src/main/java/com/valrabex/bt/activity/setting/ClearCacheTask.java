/*
 * Deletes the cache directory on a background thread. It shows a cleaning label before starting
 * and, afterwards, sets the label to "0 M" and toasts success.
 */
package com.valrabex.bt.activity.setting;

import android.os.AsyncTask;

import com.rentalor.util.FileUtil;
import com.rentalor.util.StorageUtil;
import com.rentalor.util.ToastUtil;

import java.io.File;

class ClearCacheTask extends AsyncTask<Void, Void, Void> {

    final SettingAct settingAct;

    ClearCacheTask(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    protected void onPreExecute() {
        settingAct.cacheSizeView.setText("正在清理...   ");
    }

    protected Void clearCacheInBackground(Void... voids) {
        try {
            File file = StorageUtil.getCacheDir();
            // Exceptions from the delete are ignored here, so onPostExecute still runs and reports
            // the same way.
            FileUtil.deleteFile(file);
        } catch (Exception e) {
        }
        return null;
    }

    protected void onCacheCleared(Void result) {
        // When the activity is finishing, both the label update and the toast are skipped.
        if (settingAct.isFinishing()) {
            return;
        }
        settingAct.cacheSizeView.setText("0 M");
        ToastUtil.show("清理成功");
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return clearCacheInBackground(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onCacheCleared(aVoid);
    }
}
