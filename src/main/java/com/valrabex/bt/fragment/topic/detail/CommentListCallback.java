/*
 * Request callback for one page of comments. On success it hands the list to the fragment, updates
 * the load-more state and advances the fragment's page counter; on failure it only stops the
 * load-more indicator. Both paths do nothing once the fragment is finishing or has no list view.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

class CommentListCallback extends BaseRequestCallback
{
    private final TopicDetailImpleBaseFra fragment;

    CommentListCallback(TopicDetailImpleBaseFra fragment, Class cls)
    {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg)
    {
        if (!fragment.isFinishing() && fragment.getListView() != null)
        {
            fragment.getListView().stopLoadMore();
        }
    }

    public void onCommentsLoaded(List<Comment> list)
    {
        if (!fragment.isFinishing() && fragment.getListView() != null)
        {
            fragment.onCommentsLoaded(list);

            // A page of 20 or more comments keeps load-more enabled, and any shorter page disables
            // it.
            fragment.getListView().setPullLoadEnable(CollectionUtil.size(list) >= 20);

            fragment.pageNo++;

            fragment.getListView().stopLoadMore();

            // pageNo was incremented just above, so this holds only right after the first page (0
            // becomes 1); the offset dispatched is that page's comment count.
            if (fragment.pageNo == 1)
            {
                fragment.dispatchOffset(CollectionUtil.size(list));
            }
        }
    }

    @Override
    public void onTaskResult(Object t)
    {
        // Unchecked cast: the request class must parse into a list of Comment.
        onCommentsLoaded((List<Comment>) t);
    }
}
