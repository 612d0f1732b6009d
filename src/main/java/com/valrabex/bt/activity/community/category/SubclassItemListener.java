/*
 * Turns a subclass item click into a header click: the adapter's selected ids are stored as the
 * view's tag, which CategoryDetailFra reads as the subclass id.
 */
package com.valrabex.bt.activity.community.category;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

class SubclassItemListener implements AdapterDataObserver {
    final SubclassHeader owner;

    SubclassItemListener(SubclassHeader owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View itemView) {
        itemView.setTag(owner.subclassAdapter.getSelectedIds());
        owner.dispatchClick(itemView);
    }
}
