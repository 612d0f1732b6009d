package com.valrabex.bt.user.community;

import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

import java.util.List;

/**
 * Callbacks from AsyncListLoader; none is called after cancel, and exactly one of onLoaded or
 * onFailed follows a load that was not cancelled.
 */
public interface LoadListener {

    /**
     * 异步加载开始时会被调用。
     * <p>
     * <b>注意：</b>
     * <p>该方法执行于UI线程。
     */
    void onStart();

    /**
     * 异步加载成功时会被调用。
     * <p>
     * <b>注意：</b>
     * <p>该方法执行于UI线程。
     *
     * @param result 调用loadData()返回的数据结果。
     */
    void onLoaded(List<InviteFriendPkg> result);

    /**
     * 异步加载不成功时会被调用。
     * <p>
     * <b>注意：</b>
     * <p>该方法执行于UI线程。
     */
    void onFailed();
}
