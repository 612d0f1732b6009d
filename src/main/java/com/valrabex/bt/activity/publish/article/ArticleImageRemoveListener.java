/*
 * Confirmation callback that removes one item from the editor adapter at a fixed position and then
 * dismisses the dialog.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

/**
 * 确认从列表中删除图片
 */
class ArticleImageRemoveListener implements DialogCallback
{
    /**
     * Adapter index captured when the dialog was built.
     */
    final int position;

    final ArticlePublishFra fragment;

    final boolean isImage;

    ArticleImageRemoveListener(ArticlePublishFra fragment, int position, boolean isImage)
    {
        this.fragment = fragment;
        this.position = position;
        this.isImage = isImage;
    }

    @Override
    public void onDialogClick(BaseDialog dialogView)
    {
        fragment.editorAdapter.removeItem2(position);

        // Only image items lower pictureCount, so it keeps counting pictures. The photo picker's
        // quota of maxPictureCount minus pictureCount therefore grows back by one.
        if (isImage)
        {
            fragment.pictureCount--;
        }

        dialogView.dismiss();
    }
}
