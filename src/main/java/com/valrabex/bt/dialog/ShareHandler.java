/*
 * Handles QQ share results on the dialog's looper. Message 3 shows a success toast and, if a click
 * is still pending, reports the share as qq_friends or qq_space according to isQqFriends. Message
 * 4 shows a failure toast.
 */
package com.valrabex.bt.dialog;

import android.os.Handler;
import android.os.Message;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringRes;

class ShareHandler extends Handler {

    final ShareDialog dialog;

    ShareHandler(ShareDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                ToastUtil.show(StringRes.shareSuccess);

                if (dialog.isQqFriends) {
                    if (dialog.clicked) {
                        dialog.reportShare("qq_friends");
                    }
                } else {
                    if (dialog.clicked) {
                        dialog.reportShare("qq_space");
                    }
                }
                break;
            case 4:
                ToastUtil.show(StringRes.shareFailed);
                break;
            default:
                break;
        }

        // Runs for every message, so the next result is not reported without a new click.
        dialog.resetClicked();
    }
}
