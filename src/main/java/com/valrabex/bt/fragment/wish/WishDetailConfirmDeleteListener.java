/*
 * Confirm callback for the wish-detail delete dialog. It calls deleteSelected on
 * PersonalSelfWishDetailFra, which sends the batch unlike request, then dismisses the dialog and
 * records the event.
 */
package com.valrabex.bt.fragment.wish;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

/**
 * 删除确定框
 */
class WishDetailConfirmDeleteListener implements DialogCallback {
    final PersonalSelfWishDetailFra personalSelfWishDetailFra;

    WishDetailConfirmDeleteListener(PersonalSelfWishDetailFra personalSelfWishDetailFra) {
        this.personalSelfWishDetailFra = personalSelfWishDetailFra;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        personalSelfWishDetailFra.deleteSelected();
        dialog.dismiss();
        personalSelfWishDetailFra.trackEvent("click_ConfirmDelete");
    }
}
