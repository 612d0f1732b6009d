/*
 * Publishes a post with images: publish stores the text fields, numbers each image from 1,
 * collects product tags and starts one QiniuUploader per image, which first fetches an upload
 * token. Each uploader's ImageUploadCallback adds it to pendingUploaders when it starts and
 * removes it on its outcome; every success records the image URL and updates progress, and once
 * the pending list is empty submitPost sends all image and product info as JSON to the add-post
 * endpoint. Any image failure cancels the remaining uploaders and reports failure, and
 * PublishCallback clears the state when the post request ends.
 */
package com.valrabex.bt.publish.upload;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.RequestTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.bean.publish.pimage.PImageTagProductUploadInfo;
import com.valrabex.bt.bean.publish.pimage.PImageUploadInfo;
import com.valrabex.bt.bean.publish.pimage.PublishResult;
import com.valrabex.bt.bean.publish.pimage.TagEditInfo;

import java.util.ArrayList;
import java.util.List;

public class PublishTask {
    private String token;
    private String subjectId;
    private String topicId;
    private String groupId;
    private String content;
    private String tags;
    private List<PImageUploadInfo> uploadInfos;
    private List<PImageTagProductUploadInfo> productInfos;
    /**
     * Package-private so ImageUploadCallback can add and remove uploaders; holds those that have
     * started but not yet finished.
     */
    List<QiniuUploader> pendingUploaders;

    private RequestTask httpTask;
    private PublishListener listener;

    /**
     * Example: 4 images with 1 still pending gives done = 3 and progress (3 / 4) * 100 = 75; an
     * empty list means the started uploads have all succeeded, so the post is submitted and 100
     * reported.
     */
    final void onImageUploaded() {
        if (CollectionUtil.isEmpty(pendingUploaders)) {
            submitPost();
            notifyProgress(100);
        } else {
            int done = uploadInfos.size() - pendingUploaders.size();
            notifyProgress((int) ((done * 1.0f / uploadInfos.size()) * 100));
        }
    }

    final void notifyFailure() {
        if (listener != null) {
            listener.onFailure();
        }
    }

    private void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    void notifySuccess(String json) {
        if (listener != null) {
            listener.onSuccess(json);
        }
    }

    /**
     * Empties the lists in place rather than leaving them null, so later code can add to them and
     * hasProducts reads false after a publish ends.
     */
    final void clearState() {
        if (uploadInfos == null) {
            uploadInfos = new ArrayList<>();
        } else {
            uploadInfos.clear();
        }
        if (productInfos == null) {
            productInfos = new ArrayList<>();
        } else {
            productInfos.clear();
        }
        if (pendingUploaders == null) {
            pendingUploaders = new ArrayList<>();
        } else {
            pendingUploaders.clear();
        }
    }

    /**
     * Uploaders are cancelled while the pending list still holds them; only then is the state
     * cleared and failure reported.
     */
    final void cancelPublish() {
        cancelUploaders();
        clearState();
        notifyFailure();
    }

    private void cancelUploaders() {
        if (!CollectionUtil.isEmpty(pendingUploaders)) {
            // ImageUploadCallback.onCancel does nothing, so cancelling here does not change the
            // list while it is being iterated.
            for (int i = 0; i < pendingUploaders.size(); i++) {
                QiniuUploader uploader = pendingUploaders.get(i);
                uploader.cancel();
            }
            pendingUploaders.clear();
        }
    }

    /**
     * Clears first so a second publish does not carry over images or products from the previous
     * one.
     */
    private void prepareState(String token, String subjectId, String topicId, String groupId, String content, String tags, List<PImageInfo> pImageInfos) {
        clearState();
        this.token = StringUtils.nullToEmpty(token);
        this.subjectId = subjectId;
        this.topicId = topicId;
        this.groupId = groupId;
        this.content = StringUtils.nullToEmpty(content);
        this.tags = StringUtils.nullToEmpty(tags);
        for (int i = 0; i < pImageInfos.size(); i++) {
            PImageInfo pImageInfo = pImageInfos.get(i);
            // Sequence labels start at "1", so the third image gets "3".
            PImageUploadInfo uploadInfo = new PImageUploadInfo(pImageInfo, String.valueOf(i + 1));
            uploadInfos.add(uploadInfo);
            List<PImageTagProductUploadInfo> singleImageProduct = buildProductInfos(pImageInfo.getTagInfoList());
            if (!CollectionUtil.isEmpty(singleImageProduct)) {
                productInfos.addAll(singleImageProduct);
            }
            // Starts this image's token request right away, before publish reports start.
            uploadImage(uploadInfo, pImageInfo.getImagePath());
        }
    }

    private void submitPost() {
        if (DebugLog.isEnabled()) {
            DebugLog.debug(getClass().getSimpleName(), "final publish taginfo json text = " + JSON.toJSONString(uploadInfos) + ", productinfo json text = " + JSON.toJSONString(productInfos));
        }
        httpTask = new RequestTask();
        // pics carries the upload infos with the URLs their uploads set; products carries every
        // image's product tags merged in image order.
        httpTask.setParams(PostApi.createAddPostRequest(token, subjectId, topicId, groupId, content, tags, JSON.toJSONString(uploadInfos), JSON.toJSONString(productInfos)));
        httpTask.setCallback(new PublishCallback(this, PublishResult.class));
        httpTask.execute();
    }

    /**
     * Returns null when there are no tags; otherwise keeps only tags with a non-empty product URL,
     * so three tags with one URL give a one-item list.
     */
    private List<PImageTagProductUploadInfo> buildProductInfos(ArrayList<TagEditInfo> tagInfos) {
        List<PImageTagProductUploadInfo> productInfos = null;
        if (!CollectionUtil.isEmpty(tagInfos)) {
            productInfos = new ArrayList<>();
            for (int i = 0; i < tagInfos.size(); i++) {
                TagEditInfo tagInfo = tagInfos.get(i);
                if (!StringUtils.isEmpty(tagInfo.getProductUrl())) {
                    PImageTagProductUploadInfo productInfo = new PImageTagProductUploadInfo();
                    productInfo.setProduct_title(tagInfo.getProductTitle());
                    productInfo.setProduct_price(tagInfo.getProductPrice());
                    productInfo.setProduct_url(tagInfo.getProductUrl());
                    productInfo.setProduct_pic_url(tagInfo.getProductPicUrl());
                    productInfos.add(productInfo);
                }
            }
        }
        return productInfos;
    }

    private void uploadImage(PImageUploadInfo uploadInfo, String imagePath) {
        QiniuUploader uploader = new QiniuUploader(token, imagePath);
        uploader.setCallback(new ImageUploadCallback(this, uploader, uploadInfo));
        uploader.requestToken();
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onPublishStart();
        }
    }

    public void setListener(PublishListener listener) {
        this.listener = listener;
    }

    public void publish(String token, String subjectId, String topicId, String groupId, String content, String tags, List<PImageInfo> pImageInfos) {
        // A null or empty image list reports failure at once and starts nothing.
        if (CollectionUtil.isEmpty(pImageInfos)) {
            notifyFailure();
            return;
        }
        prepareState(token, subjectId, topicId, groupId, content, tags, pImageInfos);
        notifyStart();
        notifyProgress(0);
    }

    /**
     * True only between publish and the end of that publish, since clearState empties productInfos
     * on success, failure and cancel.
     */
    public boolean hasProducts() {
        return !CollectionUtil.isEmpty(productInfos);
    }
}
