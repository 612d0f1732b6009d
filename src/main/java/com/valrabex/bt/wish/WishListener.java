/*
 * Callbacks for wish folder changes: created, updated, or deleted with or without moving its
 * products.
 */
package com.valrabex.bt.wish;

import com.valrabex.bt.bean.pesonal.Folder;

public interface WishListener
{
    void onFolderCreated(Folder folder);

    void onFolderUpdated(Folder folder);

    void onFolderDeletedWithProducts(Folder folderId);

    void onFolderDeletedMoveProducts(Folder folder);
}
