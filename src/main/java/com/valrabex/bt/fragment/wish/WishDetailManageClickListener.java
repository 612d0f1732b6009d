/*
 * Toggles the wish-detail fragment between browsing and selecting by writing its package-visible
 * fields directly. Leaving edit mode turns adapter edit mode off, restores pull-to-refresh, clears
 * the checks and restores the "管理" label, the folder title and the search bar. Entering edit mode
 * turns adapter edit mode on and disables pull-to-refresh so a pull cannot reload the list
 * mid-selection.
 */
package com.valrabex.bt.fragment.wish;

import android.view.View;

/**
 *
 * 管理点击事件
 */
class WishDetailManageClickListener implements View.OnClickListener {
    final PersonalSelfWishDetailFra personalSelfWishDetailFra;

    WishDetailManageClickListener(PersonalSelfWishDetailFra personalSelfWishDetailFra) {
        this.personalSelfWishDetailFra = personalSelfWishDetailFra;
    }

    @Override
    public void onClick(View v) {
        if (personalSelfWishDetailFra.editMode) {
            personalSelfWishDetailFra.adapter.setEditMode(false);
            personalSelfWishDetailFra.adapter.notifyDataSetChanged();
            personalSelfWishDetailFra.editMode = false;
            personalSelfWishDetailFra.getListView().setPullRefreshEnable(true);
            personalSelfWishDetailFra.uncheckAll();
            // Load-more is re-enabled only when more than 6 rows are present: 7 rows turn it back
            // on, while 6 leave it as it was.
            if (personalSelfWishDetailFra.adapter.getCount() > 6) {
                personalSelfWishDetailFra.getListView().setPullLoadEnable(true);
            }
            personalSelfWishDetailFra.manageButton.setText("管理");
            if (personalSelfWishDetailFra.titleView != null) {
                personalSelfWishDetailFra.titleView.setText(personalSelfWishDetailFra.folder.getTitle());
            }
            personalSelfWishDetailFra.searchBar.setVisibility(View.VISIBLE);
            personalSelfWishDetailFra.trackEvent("click_Cancel");
        } else {
            personalSelfWishDetailFra.trackEvent("click_Edit");
            //进入编辑转台
            personalSelfWishDetailFra.adapter.setEditMode(true);
            personalSelfWishDetailFra.adapter.notifyDataSetChanged();
            personalSelfWishDetailFra.getListView().setPullRefreshEnable(false);
            personalSelfWishDetailFra.editMode = true;
            // With nothing checked yet, updateSelectionTitle shows "选择单品", relabels the button
            // "取消" and hides the search bar.
            personalSelfWishDetailFra.updateSelectionTitle();
            
        }
    }   
}
