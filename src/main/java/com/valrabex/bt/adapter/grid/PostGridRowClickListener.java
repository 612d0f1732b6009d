/*
 * Forwards a click on a grid cell to the adapter, together with that cell's item index.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

class PostGridRowClickListener implements View.OnClickListener {

    final PostGridRowHolder row;

    final PostGridAdapter adapter;

    PostGridRowClickListener(PostGridRowHolder row, PostGridAdapter adapter) {
        this.row = row;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reads row.position at click time, so the index follows the holder's latest bind.
        row.adapter.onItemViewClick(row.position, v);
    }
}
