/*
 * Pages through topic details with one TopicDetailLoaderFragment for each topic id. When a page is
 * destroyed, the fragment's page info is stored in pageInfos under its topic id. When that page is
 * created again, getItem looks the info up and gives it to the new fragment, so its data is not
 * lost. Only the page at initPosition also receives firstTopicId, extraParam and the loader
 * listener, so setInitArgs and setLoaderListener must be called before that page is created.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.detail.TopicDetailPageInfo;
import com.valrabex.bt.fragment.topic.detail.TopicDetailLoaderFragment;
import com.valrabex.bt.fragment.topic.detail.TopicDetailRefreshable;

import java.util.HashMap;

/**
 * 话题详情页适配器.
 * <p> 保存已销毁页面的数据信息. [Key: topic_id, Value: TopicDetailPageInfo].
 */
public class TopicDetailPagerAdapter extends ExFragmentPagerStateAdapter<String>
{
    /** 数据信息Map. [KEY: topicId, VALUE: TopicDetailPageInfo] */
    private HashMap<String, TopicDetailPageInfo> pageInfos = new HashMap<>();
    /**
     * If setInitArgs is never called this stays 0, so page 0 is treated as the initial page.
     */
    private int initPosition;
    private String firstTopicId;
    private String extraParam;
    private TopicDetailRefreshable loaderListener;

    public TopicDetailPagerAdapter(Context context, FragmentManager fm)
    {
        super(context, fm);
    }

    public TopicDetailPageInfo getPageInfo(String topicId)
    {
        // A null id is turned into an empty string here, the same way putPageInfo does, so lookups
        // and stores use the same key.
        return pageInfos.get(StringUtils.nullToEmpty(topicId));
    }

    public void setInitArgs(int initPosition, String topicId, String extraParam)
    {
        this.initPosition = initPosition;
        this.firstTopicId = StringUtils.nullToEmpty(topicId);
        this.extraParam = extraParam;
    }

    public void setLoaderListener(TopicDetailRefreshable loaderListener)
    {
        this.loaderListener = loaderListener;
    }

    public void putPageInfo(String topicId, TopicDetailPageInfo pageInfo)
    {
        // A null pageInfo is not stored, so any info saved earlier for that topic stays in place.
        if (pageInfo != null)
        {
            pageInfos.put(StringUtils.nullToEmpty(topicId), pageInfo);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container, position, object);
        // 对destroy的页面保存数据信息
        if (object != null)
        {
            String topicId = getDataItem(position);
            // The cast assumes the destroyed object is a fragment that getItem created.
            TopicDetailPageInfo pageInfo = ((TopicDetailLoaderFragment) object).getPageInfo();
            putPageInfo(topicId, pageInfo);
            if (DebugLog.isEnabled())
                DebugLog.debug(getLogTag(), " destroyItem pos =" + position + ", topicId=" + topicId + ", pageInfo=" + pageInfo);
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        // This is null the first time a topic's page is created, because nothing has been saved
        // for it yet.
        TopicDetailPageInfo pageInfo = getPageInfo(getDataItem(position));
        if (DebugLog.isEnabled())
            DebugLog.debug(getLogTag(), " getItem pos = " + position + ", topicId = " + getDataItem(position) + ", pageInfo=" + pageInfo);
        // 初始位置的页面额外传递首个话题id、参数和监听
        TopicDetailLoaderFragment fragment = this.initPosition == position ? TopicDetailLoaderFragment.newInstance(getContext(), getDataItem(position), firstTopicId, extraParam) : TopicDetailLoaderFragment.newInstance(getContext(), getDataItem(position));
        if (this.initPosition == position)
        {
            // Only the initial page gets the listener; fragments for the other pages are created
            // without one.
            fragment.setListener(loaderListener);
        }
        fragment.setPageInfo(pageInfo);
        return fragment;
    }
}
