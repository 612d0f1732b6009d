/*
 * Copies a toggle's new checked state into the Author at the holder's current position, then
 * refreshes the adapter so the badges are drawn again.
 */
package com.valrabex.bt.adapter.personal;

import android.widget.CompoundButton;

class AuthorCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final AuthorViewHolder holder;

    AuthorCheckListener(AuthorViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        holder.adapter.getItem(holder.position).setIsCheck(isChecked);
        holder.adapter.notifyDataSetChanged();
    }
}
