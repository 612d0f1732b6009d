/*
 * Puts two folder cells in each list row. A row position becomes the two flat item indices 2r and
 * 2r+1, and FolderHolder binds each one.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class FolderRowHolder extends ExViewHolderBase
{
    private FolderHolder first;
    private FolderHolder second;
    final FolderAdapter adapter;

    FolderRowHolder(FolderAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_folder_row;
    }

    @Override
    public void initConvertView(View rootView)
    {
        first = new FolderHolder(adapter, rootView.findViewById(ViewIds.item_left));
        second = new FolderHolder(adapter, rootView.findViewById(ViewIds.item_right));
    }

    @Override
    public void invalidateConvertView()
    {
        // Row 3 binds items 6 and 7. With an odd item count, the right index of the last row is
        // one past the end.
        first.bind(position * 2);
        second.bind(position * 2 + 1);
    }

}
