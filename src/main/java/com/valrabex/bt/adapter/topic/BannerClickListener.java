/*
 * Receives clicked banners; listStyle is true from the list holder and false from the
 * single-banner holder.
 */
package com.valrabex.bt.adapter.topic;

import com.valrabex.bt.bean.common.Banner;

public interface BannerClickListener {

    public void onBannerClick(Banner banner, boolean listStyle);
}
