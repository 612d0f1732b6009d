/*
 * Contract for a page in the home topic pager: a scroll-layout child that exposes its topics,
 * banners, page number and list position, and accepts preloaded page info through setPageInfo.
 */
package com.valrabex.bt.activity.main.home;

import com.rentalor.view.scrolllayout.ScrollLayoutChild;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;

import java.util.List;

public interface HomeTopicPageView extends ScrollLayoutChild {

    int getPageNum();

    List<Topic> getTopics();

    List<TopicBanner> getBanners();

    int getListPosition();

    void setPageInfo(int position, HomeTopicPageInfo pageInfo);
}
