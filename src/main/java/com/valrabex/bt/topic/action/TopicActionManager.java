/*
 * Applies user actions on a topic detail, namely reading, liking, and publishing or deleting
 * comments, and broadcasts each to TopicDetailListener objects. Each action is broadcast through
 * the inherited load before any other work. After that, likes and deletes send a server request,
 * reads are recorded in the local database on a background task, and publishComment only
 * broadcasts. dispatch picks the listener method by key prefix, and comment deletes append the
 * comment id to their key. getInstance provides a shared instance, and releaseInstance destroys it
 * and clears the reference.
 */
package com.valrabex.bt.topic.action;

import com.valrabex.bt.cache.AbstractRequestCache;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

import java.util.List;

public class TopicActionManager extends AbstractRequestCache<TopicDetailListener, Object>
{
    private static TopicActionManager instance;
    private final String likeAction = "state_like";
    private final String readAction = "state_read";
    private final String deleteAction;
    private final String publishAction = "comment_publish";

    public TopicActionManager()
    {
        deleteAction = "comment_delete";
    }

    /**
     * The current user's id is read from the user manager at call time; the task then does the
     * database write.
     */
    private void recordReadAsync(String topicId)
    {
        String useId = BtApp.getUserManager().getUser().getUser_id();
        (new ReadRecordTask(this, useId, topicId)).execute(new Void[0]);
    }

    private void notifyCommentPublished(List<TopicDetailListener> listeners, Comment comment)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            listeners.get(i).onCommentPublished(comment);
        }

    }

    private void notifyTopicRead(List<TopicDetailListener> listeners, TopicDetail topic)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            listeners.get(i).onTopicRead(topic);
        }

    }

    /**
     * An active request under the same topic id hash is cancelled first. The clone still has the
     * old like flag, so an unliked topic sends addTopicCollect and a liked one sends
     * deleteTopicCollect, each with the topicId argument. The callback keeps the clone so it can
     * restore it on failure.
     */
    private void requestLike(TopicDetail topicDetail, String topicId)
    {
        TopicDetail topicDetailClone = topicDetail.clone();
        int likeHash = topicDetailClone.getId().hashCode();
        if (isRequestActive(likeHash))
        {
            cancelRequest(likeHash);
        }
        startRequest(likeHash, topicDetailClone.islike() ? TopicApi.deleteTopicCollect(topicDetailClone.getId(), topicId) : TopicApi.addTopicCollect(topicDetailClone.getId(), topicId), new TopicLikeCallback(this, String.class, topicDetailClone));
    }

    private void requestCommentDelete(String commentId)
    {
        // The key adds the action name's hash to the comment id's hash, so a repeated delete of
        // the same comment cancels the earlier request. Int addition wraps on overflow, which
        // still gives a usable key.
        int deleteHash = "comment_delete".hashCode() + commentId.hashCode();
        if (isRequestActive(deleteHash))
        {
            cancelRequest(deleteHash);
        }
        startRequest(deleteHash, TopicApi.deleteTopicComment(commentId), new CommentDeleteCallback(this, String.class));
    }

    private void notifyCommentDeleted(List<TopicDetailListener> listeners, Comment comment)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            listeners.get(i).onCommentDeleted(comment);
        }

    }

    private void notifyTopicLiked(List<TopicDetailListener> listeners, TopicDetail topicDetail)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            listeners.get(i).onTopicLiked(topicDetail);
        }

    }

    public static TopicActionManager getInstance()
    {
        if (instance == null)
        {
            instance = new TopicActionManager();
        }
        return instance;
    }

    public static void releaseInstance()
    {
        if (instance != null)
        {
            instance.destroy();
        }
        instance = null;
    }

    /**
     * Null topics are ignored. The clone is marked read and broadcast first, and then the read is
     * recorded using the original's id.
     */
    public void markRead(TopicDetail topic)
    {
        if (topic != null)
        {
            TopicDetail topicDetailClone = topic.clone();
            topicDetailClone.setLocalRead(true);
            load(true, "state_read", topicDetailClone);
            recordReadAsync(topic.getId());
        }
    }

    public void toggleLike(TopicDetail topic, String topicId)
    {
        if (topic != null)
        {
            TopicDetail topicDetailClone = topic.clone();
            topicDetailClone.setIslike(!topicDetailClone.islike());
            // -1 marks an unparsable count, and a literal "-1" is treated the same way; in either
            // case the flag flips but likes stays as copied. Otherwise the count moves by one and
            // is clamped at zero: "5" liked gives "6", and "0" unliked gives "0".
            int likeCount = NumberUtil.parseInt(topic.getLikes(), -1);
            if (likeCount != -1)
            {
                if (topicDetailClone.islike())
                {
                    likeCount++;
                } else
                {
                    likeCount--;
                }
                topicDetailClone.setLikes(String.valueOf(likeCount < 0 ? 0 : likeCount));
            }
            load(true, "state_like", topicDetailClone);
            // The original is passed so that requestLike sees the state before the toggle.
            requestLike(topic, topicId);
        }
    }

    public void deleteComment(String topicId, String commentId)
    {
        // Both ids must be non-empty, or nothing is broadcast or sent. The comment records the
        // topic id as its local target.
        if (!StringUtils.isEmpty(topicId) && !StringUtils.isEmpty(commentId))
        {
            Comment comment = new Comment();
            comment.setId(commentId);
            comment.setLocalTargetId(topicId);
            // The key is "comment_delete" plus the id, for example "comment_delete42", which still
            // matches the prefix check in dispatch.
            load(true, (new StringBuilder()).append("comment_delete").append(commentId).toString(), comment);
            requestCommentDelete(commentId);
        }
    }

    /**
     * Builds a comment locally from the given ids, the content, a fixed date text, the current
     * user's id, nickname and avatar, and the optional mentioned user. It then broadcasts the
     * comment; no server request is made here.
     */
    public void publishComment(String topicId, String commentId, String content, CUser at)
    {
        Comment comment = new Comment();
        comment.setId(commentId);
        comment.setConent(content);
        comment.setDatestr("\u521A\u521A");
        comment.setLocalTargetId(topicId);
        User user = BtApp.getUserManager().getUser();
        CUser cuser = new CUser();
        cuser.setUser_id(user.getUser_id());
        cuser.setNickname(user.getNickname());
        cuser.setAvatar(user.getAvatar());
        comment.setUser(cuser);
        comment.setAt_user(at);
        load(true, "comment_publish", comment);
    }

    /**
     * Checks run in order and stop at the first prefix that matches; keys that match none are
     * ignored.
     */
    @Override
    protected void dispatch(List<TopicDetailListener> listeners, String action, Object data)
    {
        if (action.startsWith("state_read"))
        {
            notifyTopicRead(listeners, (TopicDetail)data);
            return;
        }
        if (action.startsWith("state_like"))
        {
            notifyTopicLiked(listeners, (TopicDetail)data);
            return;
        }
        if (action.startsWith("comment_publish"))
        {
            notifyCommentPublished(listeners, (Comment)data);
            return;
        }
        if (action.startsWith("comment_delete"))
        {
            notifyCommentDeleted(listeners, (Comment)data);
            return;
        } else
        {
            return;
        }
    }
}
