/*
 * Carries out the reply, delete and report actions chosen from a comment's menu, using the
 * activity, topic and comment captured at construction.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;

import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.topic.TopicCommentEditAct;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.topic.action.TopicActionManager;

/**
 * Shares its simple name with the adapter interface it implements, hence the fully qualified
 * interface name.
 */
final class CommentMenuCallback implements com.valrabex.bt.adapter.comment.menu.CommentMenuCallback
{
    private final Activity activity;
    private final TopicDetail topicDetail;
    private final Comment comment;

    CommentMenuCallback(Activity activity, TopicDetail topicDetail, Comment comment)
    {
        this.activity = activity;
        this.topicDetail = topicDetail;
        this.comment = comment;
    }

    @Override
    public void onReply()
    {
        // The reply editor receives the topic id, the topic's web-view flag and the comment being
        // answered.
        TopicCommentEditAct.startWithComment(activity, topicDetail.getId(), topicDetail.isWebViewType(), comment);
    }

    @Override
    public void onDelete()
    {
        // Deletion goes straight to the shared TopicActionManager with the topic and comment ids;
        // there is no confirmation step here.
        TopicActionManager.getInstance().deleteComment(topicDetail.getId(), comment.getId());
    }

    @Override
    public void onReport()
    {
        ReportAct.start(activity, comment.getId(), 1);
    }
}
