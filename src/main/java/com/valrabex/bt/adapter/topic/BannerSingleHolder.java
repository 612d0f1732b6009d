/*
 * Binds the single banner of the TopicBanner at its position and, on click, reports that banner to
 * the adapter's banner listener with listStyle false.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.valrabex.bt.adapter.topic.banner.SingleBannerHolder;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.TopicBanner;

final class BannerSingleHolder extends SingleBannerHolder {

    final BannerTopicAdapter parent;

    /**
     * Kept from the last bind, so onClick reports the banner currently shown.
     */
    private Banner banner;

    BannerSingleHolder(BannerTopicAdapter parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void invalidateConvertView() {
        // The cast holds because BannerTopicAdapter creates this holder only for TopicBanner items
        // whose onlyOneBanner is true.
        TopicBanner item = (TopicBanner) parent.getItem(position);
        banner = item.getOnlyOneBanner();
        bindBanner(banner);
    }

    @Override
    public void onClick(View v) {
        if (parent.bannerListener != null) {
            parent.bannerListener.onBannerClick(banner, false);
        }
    }
}
