package com.valrabex.bt.h.folder;

import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.bean.product.LikeResult;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * 点赞 请求回调。
 */
class LikeCallback extends BaseRequestCallback {

    final ProductActionManager manager;
    final LikeItemHolder request;

    /**
     * 构造。
     *
     * @param manager 管理
     * @param clazz   类 默认是LikeResult
     * @param request 点赞请求
     */
    LikeCallback(ProductActionManager manager, Class clazz, LikeItemHolder request) {

        super(clazz);
        this.manager = manager;
        this.request = request;
    }

    /**
     * 请求成功。
     *
     * @param likeResult LikeResult
     */
    public void onSuccess(LikeResult likeResult) {
        // A false result is handled as a failure and rolls the like state back, then execution
        // still continues.
        if (!likeResult.isResult()) {
            onTaskFailed(-1, "");
        }
        // Set on every success, whether or not the result was true.
        AppConfig.dataChanged = true;
    }

    /**
     * 请求成功。
     *
     * @param object 响应
     */
    @Override
    public void onTaskResult(Object object) {

        onSuccess((LikeResult) object);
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
        manager.load(false, request.getItem().getId(), request);
    }
}
