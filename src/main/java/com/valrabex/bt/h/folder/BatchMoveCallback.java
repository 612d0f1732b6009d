package com.valrabex.bt.h.folder;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * 批量移动 请求回调。
 */
class BatchMoveCallback extends BaseRequestCallback {

    final ProductActionManager manager;
    final BatchMoveRequest request;

    /**
     * 构造。
     *
     * @param manager 管理
     * @param clazz   类 默认是Result
     * @param request 批量移动请求
     */
    BatchMoveCallback(ProductActionManager manager, Class clazz, BatchMoveRequest request) {

        super(clazz);
        this.manager = manager;
        this.request = request;
    }

    /**
     * 请求成功。
     *
     * @param result Result
     */
    public void onSuccess(Result result) {
        // Marks the batch done before telling listeners, so they can tell it apart from the
        // selected state it was built with.
        request.setSelected(false);
        manager.load(true, "product_batch_move", request);
    }

    /**
     * 请求成功。
     *
     * @param object 响应
     */
    @Override
    public void onTaskResult(Object object) {

        onSuccess((Result) object);
    }

    /**
     * 请求失败。
     *
     * @param code    code
     * @param message message
     */
    @Override
    public void onTaskFailed(int code, String message) {
        //请求失败 恢复状态
        manager.load(false, "product_batch_move", request);
    }
}
