/*
 * Feeds a list that mixes topics and banner rows, choosing one of three holders per position from
 * the item's type. A TopicBanner holding a single banner uses BannerSingleHolder, any other
 * TopicBanner uses BannerListHolder, and every other Topic uses TopicItemHolder. The holders read
 * bannerListener, flag and cacheTime straight from this adapter, and getView reports each
 * requested position to positionListener.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.config.Dimens;

public class BannerTopicAdapter extends BaseTopicAdapter<Topic> implements Dimens {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_SINGLE_BANNER = 1;
    private final int VIEW_TYPE_LIST_BANNER = 2;

    BannerClickListener bannerListener;
    private PositionListener positionListener;

    protected boolean flag;

    // in seconds
    protected long cacheTime;

    /**
     * Starts from the stored home topic update time in milliseconds, or from the current time when
     * that is zero or negative, and divides by 1000; for example, 90000 ms becomes 90.
     */
    public BannerTopicAdapter() {
        cacheTime = BtApp.getUserManager().getHomeTopicUpdateMs();
        if (cacheTime <= 0) {
            cacheTime = System.currentTimeMillis();
        }
        cacheTime /= 1000;
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_SINGLE_BANNER:
                return new BannerSingleHolder(this);

            case VIEW_TYPE_LIST_BANNER:
                return new BannerListHolder(this);

            case VIEW_TYPE_ITEM:
            default:
                return new TopicItemHolder(this);
        }
    }

    public void setBannerListener(BannerClickListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Must equal the number of distinct values getItemViewType returns, which lie in 0 to 2.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Topic item = getItem(position);
        return item instanceof TopicBanner
                ? (((TopicBanner) item).onlyOneBanner() ? VIEW_TYPE_SINGLE_BANNER : VIEW_TYPE_LIST_BANNER)
                : VIEW_TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The listener runs after the row is built, on every request, so scrolling back over a row
        // reports the same position again.
        convertView = super.getView(position, convertView, parent);

        if (positionListener != null) {
            positionListener.onPositionChanged(position);
        }

        return convertView;
    }
}
