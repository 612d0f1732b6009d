/*
 * Reports one upload's start, success with its URL, failure or cancel.
 */
package com.valrabex.bt.publish.upload;

public interface UploadCallback {

    public void onStart();

    public void onSuccess(String url);

    public void onFailure();

    public void onCancel();

}
