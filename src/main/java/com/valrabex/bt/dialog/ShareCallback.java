/*
 * Result listener for the Weibo share. A success shows a toast and records the share under the
 * weibo channel. A failure only shows a toast, and the error code is not used.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringRes;
import com.valrabex.lib.zsns.listener.SnsShareListener;

class ShareCallback implements SnsShareListener
{
	final ShareDialog3 dialog;
	
	ShareCallback(ShareDialog3 dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onSuccess() 
	{
		ToastUtil.show(StringRes.shareSuccess);
		dialog.sendShareStat("weibo");
	}

	@Override
	public void onFailure(int failedErrorCode) 
	{
		ToastUtil.show(StringRes.shareFailed);
	}
}
