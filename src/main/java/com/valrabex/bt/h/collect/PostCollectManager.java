/*
 * Updates a post's collect state optimistically. toggleCollect first broadcasts a copy with the
 * flag flipped, then sends an add or delete request chosen from the flag before the flip. The
 * request callback holds a deep copy of the unflipped post and, on failure, broadcasts it under
 * the post id to restore the old state. Post ids serve as action keys while deletion uses a fixed
 * key, so dispatch tells the two apart by prefix.
 */
package com.valrabex.bt.h.collect;

import com.rentalor.http.request.RequestParams;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.cache.AbstractRequestCache;
import com.valrabex.bt.user.community.CommunityApi2;

import java.util.List;

/**
 * 帖子收藏 管理。
 */
public class PostCollectManager extends AbstractRequestCache<PostCollectListener, PostInfo> {

    private static PostCollectManager instance;

    /**
     * 构造。
     */
    public PostCollectManager() {

    }

    /**
     * 获取单例。
     *
     * @return PostCollectManager
     */
    public static PostCollectManager getInstance() {

        if (instance == null) {
            instance = new PostCollectManager();
        }

        return instance;
    }

    /**
     * 销毁单例持有的任务。
     */
    public static void releaseInstance() {

        if (instance != null) {
            instance.destroy();
        }
    }

    /**
     * 发送请求。
     *
     * @param postInfo PostInfo
     * @param pingBack pingBack
     */
    private void requestCollect(PostInfo postInfo, String pingBack) {

        PostInfo clonePostInfo = postInfo.deepClone();
        // Keyed by the post id hash, so a newer toggle on the same post cancels the request still
        // running.
        int requestId = clonePostInfo.getId().hashCode();
        if (isRequestActive(requestId)) {
            cancelRequest(requestId);
        }
        RequestParams requestParams = buildCollectRequest(clonePostInfo, pingBack);
        if (requestParams != null) {
            startRequest(requestId, requestParams, new PostCollectCallback(this, String.class, clonePostInfo));
        }
    }

    /**
     * 构造。
     *
     * @param postInfo PostInfo
     * @param pingBack pingBack
     * @return RequestParams
     */
    private RequestParams buildCollectRequest(PostInfo postInfo, String pingBack) {

        // Chosen from the state before toggling: a post with is_collect false gets addLike, and
        // one with true gets deleteLike.
        return !postInfo.getDynamic().is_collect() ? CommunityApi2.addLike(postInfo.getId(), pingBack) :
                CommunityApi2.deleteLike(postInfo.getId(), pingBack);
    }

    /**
     * 删除。
     *
     * @param postInfo PostInfo
     */
    public void deletePost(PostInfo postInfo) {

        load(false, "del_publish_post", postInfo);
    }

    /**
     * 改变收藏状态。
     *
     * @param postInfo PostInfo
     * @param pingBack pingBack
     */
    public void toggleCollect(PostInfo postInfo, String pingBack) {

        PostInfo clonePostInfo = postInfo.deepClone();
        // Example: a post with is_collect false is broadcast as true, while requestCollect still
        // reads false and sends addLike.
        clonePostInfo.getDynamic().setIs_collect(!postInfo.getDynamic().is_collect());
        //先统一分发给使用者
        load(true, postInfo.getId(), clonePostInfo);
        //再根据状态 发送请求
        requestCollect(postInfo, pingBack);
    }

    /**
     * 使用者订阅 将被分发监听事件。
     *
     * @param listeners 监听者
     * @param action    类型
     * @param postInfo  帖子
     */
    @Override
    protected void dispatch(List<PostCollectListener> listeners, String action, PostInfo postInfo) {

        // Any action with this prefix is treated as a deletion; every other action, normally a
        // post id, is a collect change.
        if (action.startsWith("del_publish_post")) {
            for (PostCollectListener listener : listeners) {
                listener.onPostDeleted(postInfo);
            }
        } else {
            for (PostCollectListener listener : listeners) {
                listener.onPostCollectChanged(postInfo);
            }
        }
    }
}
