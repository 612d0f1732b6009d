/*
 * Weibo share result listener that records a successful share under weibo with the url captured at
 * launch. The Looper check guards only the success toast, so the report is sent either way, and a
 * failure only toasts.
 */
package com.valrabex.bt.dialog;

import android.os.Looper;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringIds;
import com.valrabex.lib.zsns.listener.SnsShareListener;

class ShareWeiboCallback implements SnsShareListener {

	final ShareDialog2 dialog;
	final String shareUrl;

	ShareWeiboCallback(ShareDialog2 dialog, String shareUrl) {
		this.dialog = dialog;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onSuccess() {
		// 仅在有 Looper 的线程中提示
		if (Looper.myLooper() != null) {
			ToastUtil.show(StringIds.share_success);
		}
		dialog.reportShare("weibo", shareUrl);
	}

	@Override
	public void onFailure(int errorCode) {
		ToastUtil.show(StringIds.share_failure);
	}
}
