/*
 * Request callback for loading a product's comments. On success the data is cast to a list of
 * comment items and handed to the fragment, and then the list view's load-more state is stopped.
 * On failure the status and message go to the fragment's comment error handler, and the refresh
 * state is stopped instead. onTaskPre already tells the fragment that loading has finished.
 */
package com.valrabex.bt.activity.product;

import com.valrabex.bt.bean.product.Info.CommentItem;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

final class CommentListCallback extends BaseRequestCallback {

	final ProductInfoFra fragment;

	@SuppressWarnings("rawtypes")
	public CommentListCallback(ProductInfoFra fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onTaskPre() {
		fragment.onLoadFinished();
	}

	@Override
	public void onTaskFailed(int http_status, String error_description) {
		fragment.handleCommentLoadError(http_status, error_description);
		fragment.getListView().stopRefresh();
	}

	public void onCommentsLoaded(List<CommentItem> comments) {
		fragment.onCommentsLoaded(comments);
		fragment.getListView().stopLoadMore();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskResult(Object data) {
		onCommentsLoaded((List<CommentItem>) data);
	}
}
