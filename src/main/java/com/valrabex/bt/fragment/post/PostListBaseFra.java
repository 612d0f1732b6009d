/*
 * Serves as the base for post lists whose adapter is a PostListAdapter. It registers with the
 * CommentCache and PostCollectManager singletons in onActivityCreated and removes itself in
 * onDestroy. In between, each comment add or delete, post delete and collect change is applied to
 * the adapter, unless the fragment is finishing.
 */
package com.valrabex.bt.fragment.post;

import android.os.Bundle;

import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.post.PostListAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.h.collect.PostCollectListener;
import com.valrabex.bt.h.collect.PostCollectManager;
import com.valrabex.bt.cache.follow.CommentCache;
import com.valrabex.bt.cache.follow.CommentListener;

public abstract class PostListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements
                                                                          CommentListener,
                                                                          PostCollectListener
{
    public PostListAdapter<? extends PostBaseType> getPostAdapter()
    {
        // Unchecked cast: the list's adapter must be a PostListAdapter, or this throws
        // ClassCastException.
        return (PostListAdapter<? extends PostBaseType>) super.getListAdapter();
    }

    @Override
    public void onCommentAdded(Comment comments)
    {
        if (!isFinishing())
        {
            getPostAdapter().addComment(comments);
        }
    }

    @Override
    public void onPostDeleted(PostInfo postInfo)
    {
        if (!isFinishing())
        {
            getPostAdapter().removePost(postInfo);
        }
    }

    @Override
    public void onCommentDeleted(Comment comments)
    {
        if (!isFinishing())
        {
            getPostAdapter().removeComment(comments);
        }
    }

    @Override
    public void onPostCollectChanged(PostInfo postInfo)
    {
        if (!isFinishing())
        {
            getPostAdapter().updateCollectState(postInfo);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // initListView runs before the fragment registers for callbacks that touch the adapter.
        initListView();
        CommentCache.getInstance().addListener(this);
        PostCollectManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        CommentCache.getInstance().removeListener(this);
        PostCollectManager.getInstance().removeListener(this);
    }

    /**
     * Routes through getPostAdapter, which calls the super version, so the two overrides do not
     * recurse.
     */
    @Override
    public ExAdapter getListAdapter()
    {
        return getPostAdapter();
    }
}
