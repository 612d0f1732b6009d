/*
 * Binds one row of up to four share channels. initConvertView finds the four text views and gives
 * each its own listener class. invalidateConvertView computes the four channel indices from the
 * row position and stores them in the index fields those listeners read. It then shows or hides
 * each slot through bindChannel, depending on whether the adapter has a channel there.
 */
package com.valrabex.bt.adapter.share;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.share.ShareChannel;

final class ShareChannelViewHolder extends ExViewHolderBase {

    /**
     * Package-private so the four click listeners can reach onItemViewClick.
     */
    final ShareChannelAdapter adapter;

    private TextView firstView;
    private TextView secondView;
    private TextView thirdView;
    private TextView fourthView;
    /**
     * Slot indices are written in invalidateConvertView and read by the click listeners, so they always belong
     * to the last row that was bound.
     */
    int firstIndex;
    int secondIndex;
    int thirdIndex;
    int fourthIndex;

    ShareChannelViewHolder(ShareChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemShareChannelRow;
    }

    @Override
    public void initConvertView(View convertView) {
        firstView = (TextView) convertView.findViewById(ViewIds.tvChannel1);
        firstView.setOnClickListener(new ShareChannelFirstClickListener(this));
        secondView = (TextView) convertView.findViewById(ViewIds.tvChannel2);
        secondView.setOnClickListener(new ShareChannelSecondClickListener(this));
        thirdView = (TextView) convertView.findViewById(ViewIds.tvChannel3);
        thirdView.setOnClickListener(new ShareChannelThirdClickListener(this));
        fourthView = (TextView) convertView.findViewById(ViewIds.tvChannel4);
        fourthView.setOnClickListener(new ShareChannelFourthClickListener(this));
    }

    @Override
    public void invalidateConvertView() {
        // Row 2, for example, covers channels 8, 9, 10 and 11.
        firstIndex = position * 4;
        // Indices past the channel count bind null; with 6 channels, row 1 hides its third and
        // fourth slots.
        bindChannel(adapter.isValidIndex(firstIndex) ? adapter.getItem(firstIndex) : null, firstView);
        secondIndex = position * 4 + 1;
        bindChannel(adapter.isValidIndex(secondIndex) ? adapter.getItem(secondIndex) : null, secondView);
        thirdIndex = position * 4 + 2;
        bindChannel(adapter.isValidIndex(thirdIndex) ? adapter.getItem(thirdIndex) : null, thirdView);
        fourthIndex = position * 4 + 3;
        bindChannel(adapter.isValidIndex(fourthIndex) ? adapter.getItem(fourthIndex) : null, fourthView);
    }

    private void bindChannel(ShareChannel channel, TextView textView) {
        if (channel == null) {
            // Clearing the icon and text keeps a recycled view from showing a channel left from
            // its previous row.
            ViewUtil.invisibleView(textView);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setText("");
        } else {
            // The channel icon sits above the text at its intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, textView.getContext().getResources().getDrawable(channel.getIconRes()), null, null);
            textView.setText(channel.getName());
            // Shown after binding so a slot hidden by an earlier, shorter row becomes visible
            // again.
            ViewUtil.showView(textView);
        }
    }
}
