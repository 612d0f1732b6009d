/*
 * Completes a comment deletion started from the comment menu. On success it removes the row at the
 * listener's stored position, refreshes the adapter and lowers the product's comment count. Any
 * other outcome only shows a failure toast.
 */
package com.valrabex.bt.activity.product;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Function:删除评论回调
 * 
 */
class DeleteCommentCallback extends BaseRequestCallback {

	final CommentActionListener listener;

	@SuppressWarnings("rawtypes")
	DeleteCommentCallback(CommentActionListener listener, Class clazz) {
		super(clazz);
		this.listener = listener;
	}

	@Override
	public void onTaskFailed(int http_status, String error_description) {
		ToastUtil.show("\u5220\u9664\u5931\u8d25");
	}

	public void onDeleteResult(Result result) {
		if (result.isSucess()) {
			ToastUtil.show("\u5220\u9664\u6210\u529f");
			try {
				listener.fragment.adapter.getData().remove(listener.position);
				listener.fragment.adapter.notifyDataSetChanged();
				listener.fragment.productItem.setIscomments(false);
				// The count is parsed with 0 as the fallback and floored at 0, so "3" becomes "2",
				// while "0" or an unparseable value becomes "0".
				int num = NumberUtil.parseInt(listener.fragment.productItem.getComments(), 0) - 1;
				if (num < 0) {
					num = 0;
				}
				listener.fragment.productItem.setComments("" + num);
			} catch (Exception e) {

			}
		} else {
			ToastUtil.show("\u5220\u9664\u5931\u8d25");
		}
	}

	@Override
	public void onTaskResult(Object data) {
		onDeleteResult((Result) data);
	}
}
