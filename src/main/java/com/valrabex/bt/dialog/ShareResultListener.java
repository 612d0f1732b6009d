/*
 * Receives the Weibo share result. Success shows a toast and reports the share as weibo only when
 * a click is pending; failure shows a toast. Both clear the pending flag.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringRes;
import com.valrabex.lib.zsns.listener.SnsShareListener;

class ShareResultListener implements SnsShareListener {
    final ShareDialog dialog;

    ShareResultListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        ToastUtil.show(StringRes.shareSuccess);

        if (dialog.clicked) {
            dialog.reportShare("weibo");
        }
        dialog.resetClicked();
    }

    @Override
    public void onFailure(int error) {
        ToastUtil.show(StringRes.shareFailed);
        dialog.resetClicked();
    }
}
