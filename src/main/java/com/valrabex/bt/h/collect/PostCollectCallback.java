package com.valrabex.bt.h.collect;

import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * 帖子收藏 请求回调。
 */
class PostCollectCallback extends BaseRequestCallback {

    final PostCollectManager manager;
    final PostInfo postInfo;

    /**
     * 构造。
     *
     * @param manager 管理
     * @param clazz   类 默认是string
     */
    PostCollectCallback(PostCollectManager manager, Class clazz, PostInfo postInfo) {

        super(clazz);
        this.manager = manager;
        // Holds the pre-toggle clone, so a failure can broadcast it to restore the old collect
        // state.
        this.postInfo = postInfo;
    }

    /**
     * 请求成功。
     *
     * @param string string
     */
    public void handleSuccess(String string) {


    }

    /**
     * 请求成功。
     *
     * @param object 响应
     */
    @Override
    public void onTaskResult(Object object) {

        // Assumes the response was parsed as String, matching the String.class passed in by the
        // manager.
        handleSuccess((String) object);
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
        manager.load(false, postInfo.getId(), postInfo);
    }

}
