/*
 * Dialog callback that only dismisses the dialog whose click it receives.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

/**
 * 对话框关闭监听
 */
class ArticleDialogDismissListener implements DialogCallback
{
    final ArticlePublishFra fragment;

    ArticleDialogDismissListener(ArticlePublishFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(BaseDialog dialogView)
    {
        dialogView.dismiss();
    }
}
