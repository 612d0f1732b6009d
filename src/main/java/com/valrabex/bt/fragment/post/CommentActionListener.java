/*
 * Handles the choice made in the options dialog that PostListDetailFra shows for one post. Report
 * opens the report screen with the post id. Delete sends a delete request, and the reply goes to
 * PostDeleteCallback. The dialog is dismissed after any choice, including cancel.
 */
package com.valrabex.bt.fragment.post;

import android.view.View;

import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;

class CommentActionListener implements ActionItemListener
{
    final PostListDetailFra fragment;
    final PostInfo postInfo;
    final int position;
    final OptionListDialog dialog;

    CommentActionListener(PostListDetailFra fragment, PostInfo postInfo, int position, OptionListDialog dialog)
    {
        this.fragment = fragment;
        this.postInfo = postInfo;
        this.position = position;
        this.dialog = dialog;
    }

    private void deleteComment(final int position, final PostInfo postInfo)
    {
        // Request code 1, with the callback handed the row position and the post.
        fragment.request(1, UserApi.deletePost(postInfo.getId()), new PostDeleteCallback(this,
                Result.class, position, postInfo));
        // Dismissed here and again by onItemClick once this returns.
        dialog.dismiss();
        fragment.trackEvent("click_ConfirmDelete");
    }

    @Override
    public void onItemClick(int index, String menuTitle, View childView)
    {
        // Matching is by title text, so these strings must equal the menu titles built in
        // showCommentMenu.
        if ("举报".equals(menuTitle))
        {
            fragment.trackEvent("click_ReportComment");
            ReportAct.start(fragment.getActivity(), postInfo.getId(), 4);
        }
        else if ("删除".equals(menuTitle))
        {
            deleteComment(position, postInfo);
            fragment.trackEvent("click_DeleteComment");
        }
        dialog.dismiss();
    }
}
