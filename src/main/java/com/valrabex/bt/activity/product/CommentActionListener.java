/*
 * Handles a choice from a comment's option menu. Depending on the chosen label it opens the reply
 * editor for the comment, copies its text, opens the report screen, or sends a delete request, and
 * it logs an event for each of these four. The dialog closes afterwards whatever was picked. The
 * fragment, comment, dialog and list position are kept so that DeleteCommentCallback can reach
 * them when the delete reply arrives.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.product.Info.CommentItem;
import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;

class CommentActionListener implements ActionItemListener {

	final ProductInfoFra fragment;
	final CommentItem comment;
	final OptionListDialog dialog;
	/**
	 * This is the comment's list position that the delete callback removes. It is separate from
	 * the menu-item position passed to onItemClick.
	 */
	final int position;

	CommentActionListener(ProductInfoFra fragment, CommentItem comment, OptionListDialog dialog,
			int position) {
		this.fragment = fragment;
		this.comment = comment;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onItemClick(int position, String item, View view) {
		if ("\u56de\u590d".equals(item)) {
			fragment.trackEvent("click_ReplyComment");
			// The comment is recorded on the fragment as its reply target before the editor
			// starts.
			fragment.replyTarget = comment;
			// If no product info is loaded yet, an empty product id is passed instead of
			// dereferencing null.
			String productId = fragment.productInfo == null ? "" : fragment.productInfo.getProductItemId();
			ProductCommentEditAct.startWithComment(fragment.getActivity(), productId,
					comment, 1);
		} else if ("\u590d\u5236".equals(item)) {
			fragment.trackEvent("click_CopyComment");
			fragment.copyText(comment.getConent());
		} else if ("\u4e3e\u62a5".equals(item)) {
			fragment.trackEvent("click_ReportComment");
			ReportAct.start(fragment.getActivity(), comment.getId(), 1);
		} else if ("\u5220\u9664".equals(item)) {
			// The list itself changes only when DeleteCommentCallback receives a successful
			// result, not here.
			this.deleteComment(comment.getId());
			fragment.trackEvent("click_DeleteComment");
		} else if ("\u53d6\u6d88".equals(item)) {

		}
		// This runs for every label, including ones no branch matches, so the menu always closes.
		dialog.dismiss();
	}

	private void deleteComment(String cmtId) {
		requestDeleteComment(cmtId);
	}

	private void requestDeleteComment(String cmtId) {
		// The callback is given this listener so that it can later read the fragment and the
		// stored list position.
		fragment.request(3,
				ProductApi.deleteProductComment(cmtId),
				new DeleteCommentCallback(this, Result.class));
	}
}
