/*
 * Cancel callback for the wish-detail delete dialog. It dismisses the dialog and records a cancel
 * event on PersonalSelfWishDetailFra without touching the checked items.
 */
package com.valrabex.bt.fragment.wish;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

/**
 * 取消删除框
 */
class WishDetailCancelDeleteListener implements DialogCallback{
    final PersonalSelfWishDetailFra personalSelfWishDetailFra;

    WishDetailCancelDeleteListener(PersonalSelfWishDetailFra personalSelfWishDetailFra) {
        this.personalSelfWishDetailFra = personalSelfWishDetailFra;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
        personalSelfWishDetailFra.trackEvent("click_CancelDelete");
    }
}
