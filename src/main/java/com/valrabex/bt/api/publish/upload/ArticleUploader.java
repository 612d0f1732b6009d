package com.valrabex.bt.api.publish.upload;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rentalor.http.task.RequestTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.bt.bean.publish.pimage.PImageQiniuInfo;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.helper.ArticleJsonConverter;
import com.valrabex.bt.publish.upload.PostApi;
import com.valrabex.lib.http.BaseRequestCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Publishes an article: the pictures (and the cover) that are still only on the device are
 * uploaded to qiniu first, one at a time with an upload token and key asked for each (as a post's
 * pictures are), and each key becomes the picture's url; then the editor's JSON is sent. Progress: the uploads take 0 to 90, the publish
 * the rest.
 */
public class ArticleUploader implements UpCompletionHandler {
    private ArticlePublishListener listener;
    private String token;
    private ArticleEditor editor;
    private String articleId;
    /**
     * Pictures still to upload, in content order. The head is always the file in flight.
     */
    private final List<ArticleContentPicture> pending = new ArrayList<>();
    /**
     * True while the cover still waits. It is uploaded only after every picture.
     */
    private boolean coverPending;
    /**
     * total and uploaded turn completed uploads into the 0 to 90 part of the progress.
     */
    private int total;
    private int uploaded;
    /**
     * Set by the first failure, so later callbacks neither report again nor carry on.
     */
    private boolean failed;

    public void setPublishListener(ArticlePublishListener listener) {
        this.listener = listener;
    }

    public void start(String token, ArticleEditor editor, String articleId) {
        this.token = StringUtils.nullToEmpty(token);
        this.editor = editor;
        this.articleId = articleId;
        if (listener != null) {
            listener.onPublishStart();
        }
        pending.clear();
        List<ArticleContentType> contents = editor.getContent_list();
        if (!CollectionUtil.isEmpty(contents)) {
            for (ArticleContentType content : contents) {
                if (content instanceof ArticleContentPicture) {
                    ArticleContentPicture picture = (ArticleContentPicture) content;
                    if ((StringUtils.isEmpty(picture.getImage_url()) || picture.getImage_url().startsWith("file://")) && StringUtils.isNotEmpty(picture.getLocalImagePath())) {
                        pending.add(picture);
                    }
                }
            }
        }
        coverPending = StringUtils.isEmpty(editor.getCover_url()) && StringUtils.isNotEmpty(editor.getLocalCoverPath());
        // When total is 0, no upload runs and publishing starts at once, so the division in
        // complete is never reached.
        total = pending.size() + (coverPending ? 1 : 0);
        uploaded = 0;
        failed = false;
        notifyProgress(0);
        uploadNext();
    }

    /** One picture at a time, the cover last; then the article. */
    private void uploadNext() {
        final String path;
        if (!pending.isEmpty()) {
            path = pending.get(0).getLocalImagePath();
        } else if (coverPending) {
            path = editor.getLocalCoverPath();
        } else {
            publish();
            return;
        }
        // Every file gets its own token request; none is reused.
        RequestTask task = new RequestTask(PostApi.createPicTokenRequest(token));
        task.setCallback(new BaseRequestCallback<PImageQiniuInfo>(PImageQiniuInfo.class) {
            @Override
            public void onTaskResult(PImageQiniuInfo result) {
                // path is final, so the callback uploads the file chosen when the request was
                // made.
                upload(path, result);
            }

            @Override
            public void onTaskFailed(int code, String message) {
                fail();
            }
        });
        task.execute();
    }

    private void upload(String path, PImageQiniuInfo qiniuToken) {
        // A missing token or an empty key fails the whole publish.
        if (qiniuToken == null || StringUtils.isEmpty(qiniuToken.getKey())) {
            fail();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("x:oauth_token", token);
        params.put("x:pic_sources", qiniuToken.getPic_sources());
        try {
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{AppConfig.qiniuUploadHost})).build());
            // This object is the completion handler, and the x: parameters go along with the
            // upload. Any exception while building or queueing fails the run.
            uploadManager.put(path, qiniuToken.getKey(), qiniuToken.getToken(), this, new UploadOptions(params, null, false, null, null));
        } catch (Exception e) {
            fail();
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Drops completions that arrive after a failure.
        if (failed) {
            return;
        }
        if (info == null || !info.isOK()) {
            fail();
            return;
        }
        // Pictures come before the cover, as in uploadNext, so each key goes to the file that was
        // just uploaded.
        if (!pending.isEmpty()) {
            pending.remove(0).setImage_url(key);
        } else {
            coverPending = false;
            editor.setCover_url(key);
        }
        uploaded++;
        // For example, with 3 uploads this reports 30, 60 and 90. total is at least 1 here,
        // because complete only follows an upload.
        notifyProgress(uploaded * 90 / total);
        uploadNext();
    }

    private void publish() {
        RequestTask task = new RequestTask(TopicApi.publishArticle(token, articleId, ArticleJsonConverter.toPublishJson(editor)));
        task.setCallback(new BaseRequestCallback<ArticlePublishResult>(ArticlePublishResult.class) {
            @Override
            public void onTaskResult(ArticlePublishResult result) {
                // A response that says the publish did not succeed counts as a failure.
                if (result == null || !result.isResult()) {
                    fail();
                    return;
                }
                notifyProgress(100);
                if (listener != null) {
                    listener.onPublished(result);
                }
            }

            @Override
            public void onTaskFailed(int code, String message) {
                fail();
            }
        });
        task.execute();
    }

    private void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    private void fail() {
        // Ensures onFailed is sent at most once per run.
        if (failed) {
            return;
        }
        failed = true;
        if (listener != null) {
            listener.onFailed();
        }
    }
}
