/*
 * Cancel-button handler for the comment editor; it calls finishOrWarn(false) so the activity
 * decides whether to close or warn.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

/**
 * Function:点击取消
 *
 */
class CommentEditCancelListener implements View.OnClickListener {

	final ProductCommentEditAct activity;

	CommentEditCancelListener(ProductCommentEditAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishOrWarn(false);
	}
}
