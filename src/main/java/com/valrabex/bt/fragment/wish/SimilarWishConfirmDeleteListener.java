/*
 * Confirm callback for the similar-wish delete dialog. It first calls submitUnlike on
 * PersonalSelfSimilarWishFra, then dismisses the dialog and records a confirm event.
 */
package com.valrabex.bt.fragment.wish;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

/**
 * 删除确定框
 */
class SimilarWishConfirmDeleteListener implements DialogCallback {
    final PersonalSelfSimilarWishFra personalSelfSimilarWishFra;

    SimilarWishConfirmDeleteListener(PersonalSelfSimilarWishFra personalSelfSimilarWishFra) {
        this.personalSelfSimilarWishFra = personalSelfSimilarWishFra;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        personalSelfSimilarWishFra.submitUnlike();
        dialog.dismiss();
        personalSelfSimilarWishFra.trackEvent("click_ConfirmDelete");
    }
}
