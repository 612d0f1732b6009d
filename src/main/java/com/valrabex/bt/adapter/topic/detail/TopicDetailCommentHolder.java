/*
 * Shows a comment row by binding the Comment at the holder's position together with the adapter's
 * topicId, and passes clicks back to the adapter.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.valrabex.bt.adapter.comment.holder.BaseCommentHolder;
import com.valrabex.bt.bean.comment.Comment;

final class TopicDetailCommentHolder extends BaseCommentHolder
{
    final TopicDetailAdapter adapter;

    TopicDetailCommentHolder(TopicDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void invalidateConvertView()
    {
        // The cast depends on getItemViewType having mapped this position to TYPE_COMMENT.
        bindComment((Comment) adapter.getItem(position), adapter.topicId);
    }

    @Override
    public void onClick(View v)
    {
        adapter.onItemViewClick(position, v);
    }
}
