/*
 * Handles the add-post response, clearing the task's upload state on both outcomes before
 * notifying; success passes the result's share URL to the listener.
 */
package com.valrabex.bt.publish.upload;

import com.valrabex.bt.bean.publish.pimage.PublishResult;
import com.valrabex.lib.http.BaseRequestCallback;

class PublishCallback extends BaseRequestCallback{
    final PublishTask task;

    PublishCallback(PublishTask task, Class clazz) {
        super(clazz);
        this.task = task;
    }

    public void onPublished(PublishResult result) {
        task.clearState();
        task.notifySuccess(result.getShare_url());
    }

    @Override
    public void onTaskResult(Object object) {
        // The cast relies on the class given to the constructor being PublishResult.
        onPublished((PublishResult) object);
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg) {
        task.clearState();
        task.notifyFailure();
    }
}
