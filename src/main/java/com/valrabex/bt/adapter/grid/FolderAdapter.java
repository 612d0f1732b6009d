/*
 * Feeds folders to a list as rows of two. It can also add a trailing create-folder entry. setData
 * adds that entry before passing the list on, and getCount reports rows instead of folders.
 * selectedFolder is set by FolderHolder while it binds, so getSelectedFolder only knows default
 * folders that have already been bound.
 */
package com.valrabex.bt.adapter.grid;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.config.Dimens;

import java.util.List;

/**
 * 文件夹Adapter
 */
public class FolderAdapter extends ExAdapter<Folder> implements Dimens {

    FolderActionListener listener;

    // 默认文件夹(可为空)
    Folder selectedFolder;

    // 是否显示 创建文件夹这个条目
    private boolean showCreateFolder;

    /**
     * @param showCreateFolder 是否显示创建文件夹条目
     */
    public FolderAdapter(boolean showCreateFolder) {

        this.showCreateFolder = showCreateFolder;
    }

    /**
     * 获得ViewHolder 对象
     */
    @Override
    protected ExViewHolder createViewHolder(int position) {

        return new FolderRowHolder(FolderAdapter.this);
    }

    public void setListener(FolderActionListener listener) {
        this.listener = listener;
    }

    /**
     * 覆写数据填充方法， 在末尾一格显示 添加文件夹条目
     *
     * @param array
     */
    @Override
    public void setData(List<Folder> array) {
        // The create entry is added to the caller's own list. Passing the same list twice adds it
        // twice, and a null list skips it.
        if (array != null && showCreateFolder) {
            // 添加创建一个文件夹条目
            Folder createFolderShop = new Folder();
            createFolderShop.setCreateFolder(true);
            array.add(createFolderShop);
        }
        super.setData(array);
    }

    /**
     * 获得默认文件夹
     */
    public Folder getSelectedFolder() {
        return selectedFolder;
    }

    @Override
    public int getCount() {
        // Two items per row, rounded up: 5 folders give (5 + 1) / 2 = 3 rows.
        return (super.getCount() + 1) / 2;
    }
}
