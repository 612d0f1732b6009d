/*
 * Handles a choice in the comment option dialog by matching the item's label text, not its index,
 * since the own-comment and other-comment menus order their items differently. Copy is handled
 * here with the clipboard and a toast; reply, report and delete go to the callback, which may be
 * null, and are then logged as events. The dialog is closed after every choice.
 */
package com.valrabex.bt.adapter.comment.menu;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.ClipboardUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.lib.stat.PageTracker;

final class CommentMenuListener implements ActionItemListener {

    final CommentMenuCallback callback;
    final Activity act;
    final Comment comment;
    final OptionListDialog menuDialog;

    CommentMenuListener(CommentMenuCallback callback, Activity act, Comment comment, OptionListDialog menuDialog) {
        this.callback = callback;
        this.act = act;
        this.comment = comment;
        this.menuDialog = menuDialog;
    }

    @Override
    public void onItemClick(int index, String v, View view) {
        // Labels must equal those built in CommentClickHelper.showMenu exactly; a label that
        // matches none falls through to the dismiss below.
        if ("回复".equals(v)) {
            if (callback != null) {
                callback.onReply();
            }
            PageTracker.onEvent(act, "click_ReplyComment");
        } else if ("复制".equals(v)) {
            ClipboardUtil.copyToClipboard(comment.getConent());
            ToastUtil.show("复制成功");
        } else if ("举报".equals(v)) {
            if (callback != null) {
                callback.onReport();
            }
            PageTracker.onEvent(act, "click_ReportComment");
        } else if ("删除".equals(v)) {
            if (callback != null) {
                callback.onDelete();
            }
            PageTracker.onEvent(act, "click_DeleteComment");
        } else if ("取消".equals(v)) {

        }
        // Runs for every item, including cancel and unmatched labels, so the dialog never stays
        // open after a tap.
        menuDialog.dismiss();
    }
}
