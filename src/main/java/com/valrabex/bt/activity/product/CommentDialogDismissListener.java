/*
 * Dialog click callback that only dismisses the dialog passed to it; it is built with the product
 * info fragment it belongs to.
 */
package com.valrabex.bt.activity.product;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

/**
 * Function:评论弹层消失事件监听器
 * 
 */
class CommentDialogDismissListener implements DialogCallback {

	final ProductInfoFra fragment;

	CommentDialogDismissListener(ProductInfoFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDialogClick(BaseDialog dialog) {
		dialog.dismiss();
	}
}
