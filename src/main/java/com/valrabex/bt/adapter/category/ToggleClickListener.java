/*
 * Handles a tap on a category image. It flips the toggle and stores the new state on the Subclass
 * at the holder's position, so later binds and getSelectedIds see it. It then shows or hides the
 * marker and reports the click to the adapter's listener when one is set.
 */
package com.valrabex.bt.adapter.category;

import android.view.View;

import com.rentalor.util.ViewUtil;

class ToggleClickListener implements View.OnClickListener {
    final CategoryViewHolder holder;

    ToggleClickListener(CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        holder.adapter.getItem(holder.getPosition()).setLocalIsChecked(holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            ViewUtil.showView(holder.checkedMarker);
        } else {
            ViewUtil.invisibleView(holder.checkedMarker);
        }
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(holder.getPosition(), v);
        }
    }
}
