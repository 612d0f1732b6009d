/*
 * Plain holder for a header or footer view, keeping a reference to the wrapper that created it.
 */
package com.valrabex.bt.view.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class WrapViewHolder extends RecyclerView.ViewHolder {

    final WrapAdapter adapter;

    WrapViewHolder(WrapAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
