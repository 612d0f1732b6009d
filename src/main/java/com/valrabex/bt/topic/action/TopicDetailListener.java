/*
 * Receives topic detail events broadcast by TopicActionManager.dispatch: a read, a like change,
 * and a comment published or deleted.
 */
package com.valrabex.bt.topic.action;

import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

public interface TopicDetailListener
{
    void onCommentPublished(Comment comment);

    void onTopicRead(TopicDetail topicDetail);

    void onCommentDeleted(Comment comment);

    void onTopicLiked(TopicDetail topicDetail);
}
