/*
 * Handles the reply to a post deletion request made from a fragment's post list.
 * BaseRequestCallback hands the response to onTaskResult, which casts it to Result for
 * onDeleteResult, while failures only toast the error text. On success the item at the stored
 * position is removed from the owner fragment's adapter data, the collect manager and the fragment
 * are told, the list is redrawn and a global changed flag is set.
 */
package com.valrabex.bt.fragment.post;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.h.collect.PostCollectManager;
import com.valrabex.lib.http.BaseRequestCallback;

class PostDeleteCallback extends BaseRequestCallback
{

    final CommentActionListener owner;
    /**
     * Index into the adapter's data list; removal is by index, not by id, so it has to still point
     * at the deleted item when the reply arrives.
     */
    final int position;
    final PostInfo postInfo;


    PostDeleteCallback(CommentActionListener owner, final Class clazz, final int position, final PostInfo postInfo) {
        super(clazz);
        this.owner = owner;
        this.position = position;
        this.postInfo = postInfo;
    }

    @Override
    public void onTaskFailed(int errorType, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    public void onDeleteResult(Result result) {
        if (result.isSucess()) {
            ToastUtil.show("删除成功");
            //删除点评和晒单
            PostBaseType postBaseType = (PostBaseType) owner.fragment.getPostAdapter().getData().remove(position);
            if (postBaseType instanceof PostInfo) {
                PostCollectManager.getInstance().deletePost(postInfo);
                owner.fragment.onPostDeleted((PostInfo) postBaseType);
            }
            owner.fragment.getPostAdapter().notifyDataSetChanged();

            // Set only on success; a failed delete leaves the flag untouched.
            AppConfig.dataChanged = true;
        } else {
            ToastUtil.show("删除失败");
        }
    }

    @Override
    public void onTaskResult(Object result) {
        onDeleteResult((Result) result);
    }

}
