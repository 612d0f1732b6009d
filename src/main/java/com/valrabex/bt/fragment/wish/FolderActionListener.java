/*
 * Handles a tap in the options dialog shown for one folder: position 0 deletes every subject in
 * the folder, position 1 deletes the folder itself, and any other position does nothing.
 */
package com.valrabex.bt.fragment.wish;

import android.view.View;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;

class FolderActionListener
    implements ActionItemListener
{
    final OptionListDialog dialog;
    final Folder folder;
    final PersonalSelfWishFra fragment;

    FolderActionListener(PersonalSelfWishFra paramPersonalSelfWishFra, Folder paramFolder, OptionListDialog paramOptionListDialog)
    {
        this.fragment = paramPersonalSelfWishFra;
        this.folder = paramFolder;
        this.dialog = paramOptionListDialog;
    }

    @Override
    public void onItemClick(int paramInt, String paramString, View paramView)
    {
        switch (paramInt)
        {
        case 0:
            fragment.deleteAllSubjects(folder);
            break;
        case 1:
            fragment.deleteFolder(folder);
            break;
        default:
            break;
        }
        // The dialog is dismissed after every position, including unknown ones, so it never stays
        // open after a tap.
        dialog.dismiss();
    }
}
