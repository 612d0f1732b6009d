/*
 * Adapts the grid banner holder to BannerTopicAdapter: it binds the banners of the TopicBanner at
 * its position and reports clicks to the adapter's banner listener with listStyle true.
 */
package com.valrabex.bt.adapter.topic;

import com.valrabex.bt.adapter.topic.banner.GridBannerHolder;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.TopicBanner;

final class BannerListHolder extends GridBannerHolder {

    final BannerTopicAdapter parent;

    BannerListHolder(BannerTopicAdapter parent) {
        super();
        this.parent = parent;
    }

    @Override
    protected void onBannerClick(Banner data) {
        if (parent.bannerListener != null) {
            parent.bannerListener.onBannerClick(data, true);
        }
    }

    @Override
    public void invalidateConvertView() {
        // The cast holds because BannerTopicAdapter creates this holder only for TopicBanner items
        // whose onlyOneBanner is false.
        TopicBanner item = (TopicBanner) parent.getItem(position);
        bindBanners(item.getData());
    }
}
