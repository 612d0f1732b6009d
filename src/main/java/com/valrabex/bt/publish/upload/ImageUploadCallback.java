/*
 * Links one image's uploader to its PublishTask: it tracks the uploader in the task's pending list
 * from start to outcome, stores the returned URL, and makes any failure cancel the whole publish.
 */
package com.valrabex.bt.publish.upload;

import com.valrabex.bt.bean.publish.pimage.PImageUploadInfo;

class ImageUploadCallback implements UploadCallback{
    final PublishTask owner;
    final QiniuUploader uploader;
    final PImageUploadInfo uploadInfo;

    ImageUploadCallback(PublishTask owner, QiniuUploader uploader, PImageUploadInfo uploadInfo) {
        this.owner = owner;
        this.uploader = uploader;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void onStart() {
        owner.pendingUploaders.add(uploader);
    }

    @Override
    public void onSuccess(String url) {
        // Removing first lets onImageUploaded count this image as done.
        owner.pendingUploaders.remove(uploader);
        uploadInfo.setUrl(url);
        owner.onImageUploaded();
    }

    @Override
    public void onFailure() {
        owner.pendingUploaders.remove(uploader);
        owner.cancelPublish();
    }

    @Override
    public void onCancel() {

    }
}
