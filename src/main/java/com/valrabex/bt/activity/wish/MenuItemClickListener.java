/*
 * Maps a choice in the delete menu of PersonalWishEditAct to an action. Position 0 deletes the
 * folder with its products, position 1 moves the products out before deleting, and any other
 * position, such as the cancel entry, only closes the dialog.
 */
package com.valrabex.bt.activity.wish;

import android.view.View;

import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;

class MenuItemClickListener implements ActionItemListener {

    final PersonalWishEditAct activity;
    final OptionListDialog dialog;

    MenuItemClickListener(PersonalWishEditAct ctx, OptionListDialog dialog) {
        this.activity = ctx;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, String item, View view) {
        switch (position) {
            case 0:
                activity.deleteAllSubjects();
                break;
            case 1:
                activity.removeToDefaultBox();
                break;
        }
        // Runs after every click, whichever entry was chosen.
        dialog.dismiss();
    }
}
