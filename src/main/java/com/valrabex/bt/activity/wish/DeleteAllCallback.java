/*
 * Handles the reply to the request that deletes a folder together with its products. On a
 * successful result it shows a toast, passes the folder to WishNotifier.notifyDeleteWithProducts
 * and closes the edit activity; a failed task only shows the server's message.
 */
package com.valrabex.bt.activity.wish;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.wish.WishNotifier;
import com.valrabex.lib.http.BaseRequestCallback;

class DeleteAllCallback extends BaseRequestCallback {
    final PersonalWishEditAct activity;

    DeleteAllCallback(PersonalWishEditAct activity, Class clz) {
        super(clz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object obj) {
        onDeleted((Result) obj);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtil.show(msg);
    }

    public void onDeleted(Result result) {
        if (result.isSucess()) {
            ToastUtil.show("删除成功");
            WishNotifier.getInstance().notifyDeleteWithProducts(
                    activity.folder);
            activity.finish();
        }
    }
}
