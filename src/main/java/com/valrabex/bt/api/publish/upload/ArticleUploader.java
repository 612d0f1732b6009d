package com.valrabex.bt.api.publish.upload;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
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
import com.valrabex.bt.bean.publish.article.ArticleImageQiniuTokenResult;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.lib.http.BaseRequestCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Publishes an article: the pictures (and the cover) that are still only on the device are
 * uploaded to qiniu first, with one batch token and a key per picture, and each key becomes the
 * picture's url; then the editor's JSON is sent. Progress: the uploads take 0 to 90, the publish
 * the rest.
 */
public class ArticleUploader implements UpCompletionHandler {
    private ArticlePublishListener listener;
    private String token;
    private ArticleEditor editor;
    private String articleId;
    private ArticleImageQiniuTokenResult qiniuToken;
    private final List<ArticleContentPicture> pending = new ArrayList<>();
    private boolean coverPending;
    private int total;
    private int uploaded;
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
                    if (StringUtils.isEmpty(picture.getImage_url()) && StringUtils.isNotEmpty(picture.getLocalImagePath())) {
                        pending.add(picture);
                    }
                }
            }
        }
        coverPending = StringUtils.isEmpty(editor.getCover_url()) && StringUtils.isNotEmpty(editor.getLocalCoverPath());
        total = pending.size() + (coverPending ? 1 : 0);
        uploaded = 0;
        failed = false;
        notifyProgress(0);
        if (total == 0) {
            publish();
        } else {
            RequestTask task = new RequestTask(TopicApi.articlePicToken(this.token, total));
            task.setCallback(new BaseRequestCallback<ArticleImageQiniuTokenResult>(ArticleImageQiniuTokenResult.class) {
                @Override
                public void onTaskResult(ArticleImageQiniuTokenResult result) {
                    qiniuToken = result;
                    uploadNext();
                }

                @Override
                public void onTaskFailed(int code, String message) {
                    fail();
                }
            });
            task.execute();
        }
    }

    /** One picture at a time, the cover last. */
    private void uploadNext() {
        String path;
        if (!pending.isEmpty()) {
            path = pending.get(0).getLocalImagePath();
        } else if (coverPending) {
            path = editor.getLocalCoverPath();
        } else {
            publish();
            return;
        }
        String key = qiniuToken.removeFirstKey();
        if (StringUtils.isEmpty(key)) {
            fail();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("x:oauth_token", token);
        params.put("x:pic_sources", qiniuToken.getPic_sources());
        try {
            new UploadManager().put(path, key, qiniuToken.getToken(), this, new UploadOptions(params, null, false, null, null));
        } catch (Exception e) {
            fail();
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (failed) {
            return;
        }
        if (info == null || !info.isOK()) {
            fail();
            return;
        }
        if (!pending.isEmpty()) {
            pending.remove(0).setImage_url(key);
        } else {
            coverPending = false;
            editor.setCover_url(key);
        }
        uploaded++;
        notifyProgress(uploaded * 90 / total);
        uploadNext();
    }

    private void publish() {
        RequestTask task = new RequestTask(TopicApi.publishArticle(token, articleId, JSON.toJSONString(editor)));
        task.setCallback(new BaseRequestCallback<ArticlePublishResult>(ArticlePublishResult.class) {
            @Override
            public void onTaskResult(ArticlePublishResult result) {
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
        if (failed) {
            return;
        }
        failed = true;
        if (listener != null) {
            listener.onFailed();
        }
    }
}
