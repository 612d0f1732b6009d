/*
 * Uploads one file to Qiniu storage in two stages. requestToken sends an upload-token request with
 * this object as the string callback; the response is parsed into token, key and pic_sources, and
 * onParsed either reports failure or hands them to uploadToQiniu, which puts the file with this
 * object as completion and progress handler. The cancelled flag is shared with CancelChecker,
 * which the Qiniu SDK polls, and it gates completion and progress handling. The UploadCallback
 * hears start, success with the key, failure and cancel.
 */
package com.valrabex.bt.publish.upload;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rentalor.http.task.RequestTask;
import com.rentalor.http.task.callback.StringTaskCallback;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.publish.pimage.PImageQiniuInfo;
import com.valrabex.bt.helper.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

class QiniuUploader implements UpCompletionHandler,UpProgressHandler,StringTaskCallback {
    private String token;
    private String filePath;
    private RequestTask task;
    private UploadCallback callback;
    /**
     * Package-private so CancelChecker can read it; it is set only in cancel and never cleared, so
     * an uploader cannot be reused after cancelling.
     */
    boolean cancelled;
    private UploadManager uploadManager;
    private UpCancellationSignal cancelChecker = new CancelChecker(this);

    public QiniuUploader(String token, String filePath) {
        this.token = StringUtils.nullToEmpty(token);
        this.filePath = StringUtils.nullToEmpty(filePath);
    }

    public void requestToken() {
        task = new RequestTask();
        task.setParams(PostApi.createPicTokenRequest(token));
        task.setCallback(this);
        task.execute();
    }

    /**
     * Stops the token request only while it is still running, then sets the flag that
     * CancelChecker reports to the SDK and tells the callback.
     */
    public void cancel() {
        if (task != null) {
            if (task.isRunning()) {
                task.cancel();
                task = null;
            }
        }
        cancelled = true;
        if (callback != null) {
            callback.onCancel();
        }
    }

    public boolean isValid(PImageQiniuInfo result) {
        return false;
    }

    /**
     * Returns null for a status other than 1 or for JSON that fails before the data object is
     * read; that null reaches startUpload and is reported as failure.
     */
    public PImageQiniuInfo parseTokenResponse(String json) {
        PImageQiniuInfo result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (DebugLog.isEnabled()) {
                DebugLog.debug("lala", "server return " + jsonObject.toString());
            }
            if (jsonObject.getInt("status") == 1) {
                JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                result = new PImageQiniuInfo();
                result.setToken(dataJsonObj.getString("token"));
                result.setKey(dataJsonObj.getString("key"));
                result.setPic_sources(dataJsonObj.getString("pic_sources"));
            }
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Fires as the token request begins, which is when ImageUploadCallback adds this uploader to
     * the task's pending list.
     */
    @Override
    public void onTaskPre() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * A null token result is reported as failure through onTaskFailed, which always signals
     * onFailure.
     */
    public void startUpload(PImageQiniuInfo result) {
        if (result == null) {
            onTaskFailed(-1, "");
        } else {
            uploadToQiniu(result);
        }
    }

    /**
     * Also reached directly from startUpload; the code and message are ignored.
     */
    @Override
    public void onTaskFailed(int code, String message) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    // Upload progress for the given key.
    @Override
    public void progress(String key, double percent) {
        if (!cancelled) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug(getClass().getSimpleName(), key + ": " + percent);
            }
        }
    }

    /**
     * The custom x: parameters travel with the upload; a new UploadManager is built for each
     * upload against the fixed host in AppConfig, and any exception while setting up is reported
     * as failure.
     */
    public void uploadToQiniu(PImageQiniuInfo result) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("x:oauth_token", token);
            params.put("x:client_id", "YOUR_CLIENT_ID");
            params.put("x:client_secret", "YOUR_CLIENT_SECRET");
            params.put("x:pic_sources", result.getPic_sources());

            uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{AppConfig.qiniuUploadHost})).build());
            // Passing this as progress handler and cancelChecker as the signal lets cancel stop an
            // upload already in flight.
            uploadManager.put(filePath, result.getKey(), result.getToken(), this, new UploadOptions(params, null, false, this, cancelChecker));
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    // Called when the upload of the given key has finished.
    @Override
    public void complete(String key, ResponseInfo respInfo, JSONObject jsonDataObject) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug(getClass().getSimpleName(), "execute qiniu upload task complete key = " + key);
        }
        // A completion arriving after cancel is dropped, so a cancelled publish never hears of a
        // late success or failure.
        if (!cancelled) {
            // Only a non-null response whose isOK() is true counts as success; the key is passed on
            // as the uploaded URL.
            if (respInfo != null && respInfo.isOK()) {
                if (callback != null) {
                    callback.onSuccess(key);
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }

    @Override
    public boolean validate(Object result) {
        return isValid((PImageQiniuInfo) result);
    }

    @Override
    public Object parseResponse(String json) {
        return parseTokenResponse((String) json);
    }

    /**
     * Receives the value parseResponse built, so null here means the token response was unusable.
     */
    @Override
    public void onParsed(Object result) {
        startUpload((PImageQiniuInfo) result);
    }

    @Override
    public void onFinish() {

    }
}
