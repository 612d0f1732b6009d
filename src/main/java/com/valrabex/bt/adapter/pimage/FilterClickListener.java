/*
 * Reports a tap on a filter thumbnail as a filter index. For example, adapter position 3 is
 * reported as filter 2.
 */
package com.valrabex.bt.adapter.pimage;

import android.view.View;

class FilterClickListener implements View.OnClickListener
{

    final FilterViewHolder holder;

    FilterClickListener(FilterViewHolder holder)
    {
        this.holder = holder;
    }

    @Override public void onClick(View view)
    {
        if (holder.listener != null)
        {
            // 第一项是padding，所以点击需要减一
            holder.listener.onItemClick(holder.getPosition() - 1, view);
        }
    }
}
