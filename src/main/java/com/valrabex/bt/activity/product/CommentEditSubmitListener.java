/*
 * Submit-button handler for the comment editor that forwards each click to the activity's
 * submitComment.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

/**
 * Function:提交评论
 *
 */
class CommentEditSubmitListener implements View.OnClickListener {

	final ProductCommentEditAct activity;

	CommentEditSubmitListener(ProductCommentEditAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitComment();
	}
}
