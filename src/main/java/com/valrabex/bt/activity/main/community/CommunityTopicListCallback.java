package com.valrabex.bt.activity.main.community;

import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Passes the refresh flag to the photo adapter before the fragment handles the list. Failures are
 * ignored.
 */
class CommunityTopicListCallback extends BaseRequestCallback
{
	final boolean isRefresh;

	final CommunityIndexTopicFra fragment;

	CommunityTopicListCallback(CommunityIndexTopicFra fra, Class cls, boolean isRefresh)
	{
		super(cls);
		this.fragment = fra;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onTaskResult(Object object)
	{
		showTopicList((TopicListResult) object);
	}

	@Override
	public void onTaskFailed(int statusCode, String errMsg)
	{
	}

	public void showTopicList(TopicListResult result)
	{
		// This must run before onTopicResult so the adapter knows whether to replace its items or
		// append.
		fragment.getPhotoAdapter().setRefresh(isRefresh);
		fragment.onTopicResult(result);
	}
}
