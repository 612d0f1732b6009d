/*
 * Reports a click on a RecApp row to the adapter's onItemViewClick, using the holder's position
 * read at click time.
 */
package com.valrabex.bt.adapter.setting;

import android.view.View;

class RecAppClickListener implements View.OnClickListener{

    final RecAppViewHolder holder;

    RecAppClickListener(RecAppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.onItemViewClick(holder.position, view);
    }
}
