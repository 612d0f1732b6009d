/*
 * Runs when the sticker picker dialog is cancelled with the back key or by a touch outside it, and
 * has the owning photo widget close the dialog and drop its reference to it.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.content.DialogInterface;

/**
 * 贴纸选择弹框取消监听器.
 *
 */
class PImageEditDialogCancelListener implements DialogInterface.OnCancelListener {

    private final PImageEditPhotoFra owner;

    /**
     * 贴纸选择弹框取消监听器
     *
     * @param owner PImageEditPhotoFra
     */
    PImageEditDialogCancelListener(PImageEditPhotoFra owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.dismissStickerDialog();
    }
}
