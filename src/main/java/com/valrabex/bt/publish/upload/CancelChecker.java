package com.valrabex.bt.publish.upload;

import com.qiniu.android.storage.UpCancellationSignal;

/**
 * Lets the upload poll the owner's cancelled flag so a cancel stops work in progress.
 */
class CancelChecker implements UpCancellationSignal {
    final QiniuUploader owner;

    CancelChecker(QiniuUploader owner) {
        this.owner = owner;
    }

    // Polled by the upload to find out whether it was cancelled.
    @Override
    public boolean isCancelled() {
        return owner.cancelled;
    }
}
