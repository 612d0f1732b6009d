/*
 * Cancel callback for the similar-wish delete dialog. It only dismisses the dialog and records a
 * cancel event on PersonalSelfSimilarWishFra, leaving the selection untouched.
 */
package com.valrabex.bt.fragment.wish;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

/**
 * 取消删除框
 */
class SimilarWishCancelDeleteListener implements DialogCallback {
    final PersonalSelfSimilarWishFra personalSelfSimilarWishFra;

    SimilarWishCancelDeleteListener(PersonalSelfSimilarWishFra personalSelfSimilarWishFra) {
        this.personalSelfSimilarWishFra = personalSelfSimilarWishFra;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
        personalSelfSimilarWishFra.trackEvent("click_CancelDelete");
    }
}
