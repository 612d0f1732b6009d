/*
 * Flips a comment's praise state in place once the server accepts a praise request. The icon, the
 * flag on the comment item and the count text in the row view all change together, so the list
 * shows the new state without reloading. A failed request only shows a toast and leaves the row as
 * it was. A result that is not successful changes nothing.
 */
package com.valrabex.bt.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.product.Info.CommentItem;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.TaskResult;

class CommentPraiseCallback extends BaseRequestCallback {

	final ProductInfoFra fragment;
	final CommentItem comment;
	final View itemView;

	@SuppressWarnings("rawtypes")
	CommentPraiseCallback(ProductInfoFra fragment, Class clazz, CommentItem comment, View itemView) {
		super(clazz);
		this.fragment = fragment;
		this.comment = comment;
		this.itemView = itemView;
	}

	@Override
	public void onTaskFailed(int http_status, String error_description) {
		ToastUtil.show("\u5931\u8d25");
	}

	public void onPraiseResult(Result result) {
		if (result.isSucess()) {
			int num = 0;
			if (comment.is_praise()) {
				((ImageView) itemView.findViewById(ViewIds.commentPraiseIcon)).setImageResource(DrawableIds.praiseOff);
				comment.setIs_praise(false);
				num = -1;
			} else {
				comment.setIs_praise(true);
				((ImageView) itemView.findViewById(ViewIds.commentPraiseIcon)).setImageResource(DrawableIds.praiseOn);
				num = 1;
			}
			// The stored count is parsed with 0 as the fallback before the change is added. For
			// example, "5" on an un-praise becomes "4", and "5" on a praise becomes "6".
			int praiseNum = NumberUtil.parseInt(comment.getPraise(), 0) + num;
			comment.setPraise("" + praiseNum);
			((TextView) itemView.findViewById(ViewIds.commentPraiseCount)).setText("" + praiseNum);
		}
	}

	@Override
	public void onParsed(TaskResult taskResult) {
		super.onParsed(taskResult);
	}

	@Override
	public void onTaskResult(Object data) {
		onPraiseResult((Result) data);
	}
}
