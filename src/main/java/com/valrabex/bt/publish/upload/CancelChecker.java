package com.valrabex.bt.publish.upload;

import com.a.a.c.k;

/**
 * Lets the upload poll the owner's cancelled flag so a cancel stops work in progress.
 */
class CancelChecker implements k {
    final QiniuUploader owner;

    CancelChecker(QiniuUploader owner) {
        this.owner = owner;
    }

    // Polled by the upload to find out whether it was cancelled.
    @Override
    public boolean a() {
        return owner.cancelled;
    }
}
