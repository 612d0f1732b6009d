/*
 * Loads the post's comments page by page through CacheEntry requests for PostApi.postComments and
 * keeps the list in step with CommentCache. onActivityCreated builds the list, registers for
 * comment changes and then calls refresh. Added comments for this post go first, and deleted ones
 * are removed by id.
 */
package com.valrabex.bt.activity.community.post;

import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.community.CommentListAdapter;
import com.valrabex.bt.adapter.community.OnCommentClickListener;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.cache.follow.CommentCache;
import com.valrabex.bt.cache.follow.CommentListener;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The comments of the post "postId", page by page; a comment added meanwhile goes on top. A tap
 * on a comment's text opens the comment page for the post (signed in only).
 */
public class PostCommentListFra extends BtHttpFrameXlvFragment<List<Comment>> implements CommentListener, OnCommentClickListener
{
    @Override
    protected void initData()
    {
        CommentListAdapter adapter = new CommentListAdapter();
        adapter.setCommentListener(this);
        getListView().setAdapter(adapter);
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        // Each page is requested for the id stored as "postId", with Comment as the item type.
        return new CacheEntry(PostApi.postComments(getString2("postId"), page, pageSize), Comment.class);
    }

    @Override
    public void onCommentClick(int position, Comment comment)
    {
        // The tapped position and comment are not used, and a tap from a signed-out user does
        // nothing.
        if (LoginUtils.isLoggedIn())
        {
            PostCommentAct.startReply(getActivity(), getString2("postId"), 1);
        }
    }

    @Override
    public void onCommentAdded(Comment comment)
    {
        // Only comments whose local target id equals this post's id are inserted, at index 0.
        if (!isFinishing() && getString2("postId").equals(comment.getLocalTargetId()))
        {
            getListAdapter().addItem(0, comment);
            getListAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentDeleted(Comment comment)
    {
        if (isFinishing())
        {
            return;
        }
        // Searches by id and removes only the first match; a comment that is not in the list
        // changes nothing.
        for (int i = 0; i < getListAdapter().getCount(); i++)
        {
            if (((Comment) getListAdapter().getItem(i)).getId().equals(comment.getId()))
            {
                getListAdapter().removeItem(i);
                getListAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The list must exist before the listener callbacks and refresh can reach its adapter.
        initListView();
        CommentCache.getInstance().addListener(this);
        refresh();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        CommentCache.getInstance().removeListener(this);
    }
}
