/*
 * Callbacks for click, long click and check on a Folder item's view.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

import com.valrabex.bt.bean.pesonal.Folder;

public interface FolderActionListener {

    void onItemClick(Folder folder, View item);

    void onItemLongClick(Folder folder, View item);

    void onItemCheck(Folder folder, View item);

}
