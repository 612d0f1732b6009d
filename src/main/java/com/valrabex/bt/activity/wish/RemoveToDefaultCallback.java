/*
 * Handles the reply to the delete request that removeToDefaultBox sends with the "1" flag. On a
 * successful result it shows a toast, passes the folder to WishNotifier.notifyDeleteMoveProducts
 * and finishes the edit activity. A failed task only shows the server's message.
 */
package com.valrabex.bt.activity.wish;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.wish.WishNotifier;
import com.valrabex.lib.http.BaseRequestCallback;

class RemoveToDefaultCallback extends BaseRequestCallback {
    final PersonalWishEditAct activity;

    RemoveToDefaultCallback(PersonalWishEditAct activity, Class clz) {
        super(clz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object obj) {
        onRemoved((Result) obj);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtil.show(msg);
    }

    public void onRemoved(Result result) {
        if (result.isSucess()) {
            ToastUtil.show("删除成功");
            WishNotifier.getInstance().notifyDeleteMoveProducts(
                    activity.folder);
            activity.finish();
        }

    }
}
