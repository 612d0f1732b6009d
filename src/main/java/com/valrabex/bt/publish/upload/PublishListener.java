/*
 * Receives a publish's start, percentage progress, share URL or failure.
 */
package com.valrabex.bt.publish.upload;

public interface PublishListener {

    void onProgress(int progress);

    void onSuccess(String json);

    void onPublishStart();

    void onFailure();
}
