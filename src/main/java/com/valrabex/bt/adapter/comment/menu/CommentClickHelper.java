/*
 * Routes a tap on a comment row by the id of the tapped view: avatar or name opens the author's
 * profile, the more view opens the replied user's profile, and any other view opens an action
 * menu. The menu needs a logged-in user; otherwise the login screen opens instead. The menu's
 * labels depend on whether the comment is the user's own, and CommentMenuListener matches taps by
 * label text, so the labels here and there must stay identical.
 */
package com.valrabex.bt.adapter.comment.menu;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.lib.stat.PageTracker;

/**
 * 对评论列表view点击时的处理.
 */
public class CommentClickHelper {

    /**
     * 处理点击事件.
     */
    public static void handleClick(Activity act, View v, Comment comment, CommentMenuCallback callback) {
        // Any null argument makes the tap a silent no-op.
        if (act == null || v == null || comment == null) {
            return;
        }

        // ReplyNameSpan passes moreView, so a tap on the replied user's name inside the text lands
        // in the ViewIds.more branch.
        if (v.getId() == ViewIds.avatar || v.getId() == ViewIds.name) {
            //如果点击的是评论用户的头像或名称，则跳转进入到该用户的个人主页
            PersonalAct.start(act, comment.getUser_id());
        } else if (v.getId() == ViewIds.more) {
            //点击了被回复的用户，跳转进入到被回复用户的个人主页
            PersonalAct.start(act, comment.getAtUserId());
        } else {
            //其他位置弹出操作菜单
            showMenu(act, comment, callback);
        }
    }

    private static void showMenu(final Activity act, final Comment comment, CommentMenuCallback callback) {
        if (act == null || comment == null) {
            return;
        }
        if (!LoginUtils.isLoggedIn()) {
            //未登录，跳转至登录界面
            Login.start(act);
            return;
        }

        final OptionListDialog menuDialog;
        String items[];
        // Read only after the login check above, so a logged-in user is expected here.
        String uid = BtApp.getUserManager().getUser().getUser_id();
        if (uid.equals(comment.getUser_id())) {
            //点击了自己的评论，则只显示复制和删除
            PageTracker.onEvent(act, "click_EditComment");
            items = new String[]{"复制", "删除", "取消"};
        } else {
            //点击了他人的评论，则显示回复、复制、举报
            items = new String[]{"回复", "复制", "举报", "取消"};
        }
        // The listener is attached after the dialog is shown, and it receives the dialog so it can
        // dismiss it after any choice.
        menuDialog = ActionDialogs.showOptionDialog(act, items);
        menuDialog.setListener(new CommentMenuListener(callback, act, comment, menuDialog));
    }
}
