/*
 * Binds one RecApp row: initConvertView wires a click listener and finds the icon, name and slogan
 * views in the inflated layout, then invalidateConvertView fills them from the adapter's item at
 * the holder's position.
 */
package com.valrabex.bt.adapter.setting;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.setting.RecApp;

final class RecAppViewHolder extends ExViewHolderBase {

    /**
     * Package-private so RecAppClickListener can reach onItemViewClick through this holder.
     */
    final RecAppAdapter adapter;

    private AsyncImageView icon;
    private TextView nameView;
    private TextView sloganView;

    RecAppViewHolder(RecAppAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemRecApp;
    }

    @Override
    public void initConvertView(View convertView) {
        // The listener keeps the holder, not a position, so a reused row reports whichever item it
        // shows when tapped.
        convertView.setOnClickListener(new RecAppClickListener(this));
        icon = (AsyncImageView) convertView.findViewById(ViewIds.aivImage);
        nameView = (TextView) convertView.findViewById(ViewIds.tvName);
        sloganView = (TextView) convertView.findViewById(ViewIds.tvSlogan);
    }

    @Override
    public void invalidateConvertView() {
        // position is supplied by the base holder before invalidateConvertView is called; the item at that
        // position is what gets shown.
        RecApp app = adapter.getItem(position);

        icon.loadImage(app.getIcon());
        nameView.setText(app.getAppname());
        sloganView.setText(app.getSlogan());
    }
}
