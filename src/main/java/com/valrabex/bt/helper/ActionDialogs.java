/*
 * Static factories that build and configure the app's dialogs. showOptionDialog and
 * createConfirmDialog call show() before returning. The other methods return an unshown dialog,
 * and the caller must show it. Cancel behaviour is fixed for each dialog except in
 * createLoadingDialog, where the caller decides it. The small listener classes in this package
 * supply the dismiss-only actions.
 */
package com.valrabex.bt.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.dialog.DialogCallback;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.dialog.PromptDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.dialog.SplashDialog;

public class ActionDialogs {

    /**
     * Back press and outside touch are both disabled, so this splash dialog closes only when code
     * dismisses it.
     */
    public static Dialog createBriefDialog(Activity ctx, int iconRes) {
        SplashDialog dialog = new SplashDialog(ctx, iconRes);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * One flag drives both cancel paths; with false, the loading dialog can only be closed from
     * code.
     */
    public static Dialog createLoadingDialog(Context ctx, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(ctx);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * The option list is shown before it is returned, so the caller gets an already visible,
     * cancelable dialog.
     */
    public static OptionListDialog showOptionDialog(Context ctx, String[] items) {
        OptionListDialog dlg = new OptionListDialog(ctx, items);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        return dlg;
    }

    /**
     * A cancel from back press or outside touch runs DismissOnCancelListener, which dismisses the
     * dialog; the callback is only stored here through setCallback.
     */
    public static ShareDialog createShareDialog(Activity activity, int shareType, DialogCallback cb) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setShareType(shareType);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DismissOnCancelListener());
        dialog.setCallback(cb);
        return dialog;
    }

    /**
     * Shown immediately. Confirm runs the caller's callback, while cancel only closes the dialog.
     */
    public static PromptDialog createConfirmDialog(Context context, DialogCallback confirmAction) {
        PromptDialog dialog = new PromptDialog(context);
        dialog.setIconRes(DrawableIds.ICON_TRAFFIC_WARNING);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("土豪");
        dialog.setDescText(" 你确定要使用流量观看吗？");
        dialog.setLeftText("取消");
        dialog.setRightText("继续观看");
        dialog.setConfirmListener(confirmAction);
        dialog.setCancelListener(new CloseDialogAction());
        // Shown here, so the returned dialog is already visible.
        dialog.show();
        return dialog;
    }

    /**
     * Returned unshown. Unlike createConfirmDialog, its cancel button runs the caller's
     * cancelCallback rather than CloseDialogAction.
     */
    public static PromptDialog createTaobaoLogoutDialog(Context context, final DialogCallback confirmCallback,
            final DialogCallback cancelCallback) {
        PromptDialog dialog = new PromptDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("警告");
        dialog.setDescText(" 是否解除淘宝账户绑定？");
        dialog.setLeftText("取消");
        dialog.setConfirmListener(confirmCallback);
        dialog.setRightText("确定");
        dialog.setCancelListener(cancelCallback);
        return dialog;
    }

}
