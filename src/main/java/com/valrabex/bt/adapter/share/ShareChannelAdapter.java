/*
 * Groups share channels into rows of four: getCount reports rows while isValidIndex checks a
 * channel index against the channel count, letting row holders blank empty slots.
 */
package com.valrabex.bt.adapter.share;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.share.ShareChannel;

import java.util.List;

public class ShareChannelAdapter extends ExAdapter<ShareChannel> {

    public ShareChannelAdapter(List<ShareChannel> channelList) {
        super();
        setData(channelList);
    }

    @Override
    protected ExViewHolder createViewHolder(int viewType) {
        return new ShareChannelViewHolder(this);
    }

    @Override
    public boolean isValidIndex(int index) {
        return index >= 0 && index < super.getCount();
    }

    // one row holds up to four channels
    @Override
    public int getCount() {
        int realCount = super.getCount();
        int count = 0;
        if (realCount > 0) {
            // Rounds up: 6 channels give (6 + 3) / 4 = 2 rows.
            count = (realCount + 3) / 4;
        }
        return count;
    }
}
