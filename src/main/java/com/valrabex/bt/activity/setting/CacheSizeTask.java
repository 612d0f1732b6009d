/*
 * Measures the cache directory off the main thread and shows the result, in megabytes, in the
 * settings screen's cache size label.
 */
package com.valrabex.bt.activity.setting;

import android.os.AsyncTask;

import com.rentalor.util.FileUtil;
import com.rentalor.util.StorageUtil;

import java.io.File;

class CacheSizeTask extends AsyncTask<Void, Void, String> {

    final SettingAct settingAct;

    CacheSizeTask(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    protected String computeCacheSize(Void... voids) {
        String ret = "";
        try {
            File file = StorageUtil.getCacheDir();
            // Bytes are divided by 1024 twice. For example, 3145728 bytes gives 3.0, and the label
            // reads "3.00 M". If any step throws, the label gets the empty string instead.
            float m = FileUtil.getFileSize(file) / 1024.0F / 1024.0F;
            ret = String.format("%.2f ", m) + "M";
        } catch (Exception ig) {
        }
        return ret;
    }

    protected void showCacheSize(String result) {
        // The task can finish after the screen has started closing, so the label is left alone in
        // that case.
        if (settingAct.isFinishing()) {
            return;
        }
        settingAct.cacheSizeView.setText(result);
    }

    @Override
    protected String doInBackground(Void... voids) {
        return computeCacheSize(voids);
    }

    @Override
    protected void onPostExecute(String s) {
        showCacheSize(s);
    }
}
