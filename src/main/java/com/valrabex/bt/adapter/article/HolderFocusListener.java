/*
 * Records a selectable block's position as the adapter's focused position when it gains focus;
 * losing focus changes nothing.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;

class HolderFocusListener implements View.OnFocusChangeListener {

    final SelectableHolder holder;

    HolderFocusListener(SelectableHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean has) {
        if (has) {
            holder.adapter.setFocusedPosition(holder.position);
        }
    }

}
