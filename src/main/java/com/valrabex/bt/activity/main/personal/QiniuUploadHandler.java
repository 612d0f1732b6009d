/*
 * Runs when the Qiniu upload of the avatar finishes and asks the fragment to report it to the
 * server, passing on the token reply and the local path.
 */
package com.valrabex.bt.activity.main.personal;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.bean.publish.pimage.PImageQiniuInfo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class QiniuUploadHandler implements UpCompletionHandler {
    final PersonalFra fragment;
    final PImageQiniuInfo response;
    final String path;

    QiniuUploadHandler(PersonalFra fragment, PImageQiniuInfo response, String path) {
        this.fragment = fragment;
        this.response = response;
        this.path = path;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // The ResponseInfo is written to the debug log only, when debug logging is enabled.
        if (DebugLog.isEnabled()) DebugLog.debug("qiniu", key + "  info : " + info.toString());
        // this.response is the parsed token reply, not the JSON parameter of the same name that
        // Qiniu passes in.
        fragment.requestAvatarUpload(this.response, path);
    }
}
