/*
 * Drives the comment editor through a publish request. Before sending, it shows progress in the
 * title bar and hides the keyboard. On an accepted result it restores the title, shows a toast and
 * logs an event, then finishes with RESULT_OK; the returned intent carries the id object and the
 * submitted text. A rejected or failed request restores the title, shows the failure toast and
 * leaves the editor open.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.StringRes;
import com.valrabex.bt.bean.EditId;
import com.valrabex.lib.http.BaseRequestCallback;

class CommentPublishCallback extends BaseRequestCallback {

	final ProductCommentEditAct activity;
	final String content;

	@SuppressWarnings("rawtypes")
	CommentPublishCallback(ProductCommentEditAct activity, Class clazz, String content) {
		super(clazz);
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onTaskPre() {
		activity.titleActions.showProgress();
		activity.inputHelper.hideSoftInput(activity.editText);
	}

	@Override
	public void onTaskFailed(int http_status, String error_description) {
		activity.titleActions.showMessage();
		activity.showToast(StringRes.commentPublishFailed);
	}

	public void onPublishSuccess(EditId editId) {
		if (editId.isResult()) {
			activity.titleActions.showMessage();
			activity.showToast(StringRes.commentPublishSucceeded);
			activity.trackEvent("CLICK_COMMENT_PUBLISH_SUCCESS");
			Intent intent = activity.getIntent();
			intent.putExtra("result", editId);
			intent.putExtra("content", content);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			// A response whose result flag is false takes the same path as a network failure.
			onTaskFailed(-1, "");
		}
	}

	@Override
	public void onTaskResult(Object data) {
		onPublishSuccess((EditId) data);
	}
}
