/*
 * Forwards a click on a post cell to the adapter, together with that cell's item index.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

class PostRowClickListener implements View.OnClickListener {

    final PostRowHolder row;

    final PostRowAdapter adapter;

    PostRowClickListener(PostRowHolder row, PostRowAdapter adapter) {
        this.row = row;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reads row.position at click time, so the index follows the holder's latest bind.
        row.adapter.onItemViewClick(row.position, v);
    }
}
