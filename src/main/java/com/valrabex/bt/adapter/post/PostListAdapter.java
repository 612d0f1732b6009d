/*
 * Patches the loaded posts in place after comment, collect and delete actions, then redraws the
 * list. Each method scans the data for the first PostInfo whose id matches the input, edits only
 * that entry, and stops; other item types are skipped by the instanceof check. A null input or an
 * empty list returns at once without a redraw.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.community.Dynamic;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class PostListAdapter<T extends PostBaseType> extends ExAdapter<T> {

    /**
     * Matches the comment's local target id against post ids. The new comment goes to the front of
     * the list, so it lands in the first comment slot; setCommentsNum gets 1 here and -1 in
     * removeComment.
     */
    public void addComment(Comment sucComments) {
        boolean isChange = false;
        if (sucComments == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        List<T> posts = getData();
        T post = null;
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) instanceof PostInfo) {
                post = (T) posts.get(i);
                if (((PostInfo) post).getId().equals(sucComments.getLocalTargetId())) {
                    if (((PostInfo) post).getComments() == null) {
                        List<Comment> commentses = new ArrayList<Comment>();
                        commentses.add(sucComments);
                        ((PostInfo) post).setComments(commentses);
                    } else {
                        ((PostInfo) post).getComments().add(0, sucComments);
                    }
                    ((PostInfo) post).setCommentsNum(1);
                    isChange = true;
                    break;
                }
            }
        }

        if (isChange) {
            notifyDataSetChanged();
        }
    }

    public void removeComment(Comment comments) {
        boolean isChange = false;
        if (comments == null || CollectionUtil.isEmpty(getData())) {
            return;
        }
        List<T> posts = getData();
        T post = null;
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) instanceof PostInfo) {
                post = (T) posts.get(i);
                if (((PostInfo) post).getId().equals(comments.getLocalTargetId())) {
                    List<Comment> commentses = ((PostInfo) post).getComments();
                    if (commentses != null) {
                        for (int j = 0; j < commentses.size(); j++) {
                            Comment existComments = commentses.get(j);
                            // Comments are matched by id, and only the first match is removed; the
                            // count changes only when one is found.
                            if (existComments.getId().equals(comments.getId())) {
                                commentses.remove(j);
                                ((PostInfo) post).setCommentsNum(-1);
                                break;
                            }
                        }
                    }
                    // Set once the post matches, even when no comment was removed, so the list
                    // still redraws.
                    isChange = true;
                    break;
                }
            }
        }

        if (isChange) {
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the collect flag from item onto the matching post and moves the post's likes number
     * one step: 4 becomes 5 when item is collected and 3 when it is not. item.getDynamic() must be
     * non-null.
     */
    public void updateCollectState(PostInfo item) {
        if (item == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        List<T> posts = getData();
        PostInfo post = null;
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) instanceof PostInfo) {
                post = (PostInfo) posts.get(i);
                if (post.getId().equals(item.getId())) {
                    // A post loaded without dynamic data gets an empty one before the flag is
                    // written.
                    if (post.getDynamic() == null) {
                        post.setDynamic(new Dynamic());
                    }
                    post.getDynamic().setIs_collect(item.getDynamic().is_collect());
                    if (item.getDynamic().is_collect()) {
                        post.setLikesNum(post.getLikesNum() + 1);
                    } else {
                        post.setLikesNum(post.getLikesNum() - 1);
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void removePost(PostInfo postInfo) {
        if (postInfo == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        List<T> posts = getData();
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) instanceof PostInfo) {
                PostInfo post = (PostInfo) posts.get(i);
                if (post.getId().equals(postInfo.getId())) {
                    // Breaking right after removal means the shifted indices are never read again.
                    removeItem(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

    }
}
