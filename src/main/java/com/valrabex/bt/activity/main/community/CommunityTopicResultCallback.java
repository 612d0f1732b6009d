package com.valrabex.bt.activity.main.community;

import com.rentalor.util.DeviceUtil;
import com.valrabex.bt.bean.main.CommunityIndexTopicResult;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.TaskResult;

/**
 * During a refresh every result is rejected, so only cached topics are loaded, and only when the
 * network is available.
 */
class CommunityTopicResultCallback extends BaseRequestCallback
{
	final boolean isRefresh;

	final CommunityIndexTopicFra fragment;

	CommunityTopicResultCallback(CommunityIndexTopicFra fra, Class cls, boolean isRefresh)
	{
		super(cls);
		this.fragment = fra;
		this.isRefresh = isRefresh;
	}

	@Override
	public boolean isResultValid(TaskResult result)
	{
		// While refreshing, the result is always rejected.
		if (isRefresh)
		{
			return false;
		}
		else
		{
			return result != null && result.isSuccess();
		}
	}

	@Override
	public void onTaskResult(Object object)
	{
		showTopicResult((CommunityIndexTopicResult) object);
	}

	@Override
	public void onTaskFailed(int statusCode, String errMsg)
	{
		// This fallback runs only while refreshing and only with a network connection.
		if (isRefresh && DeviceUtil.isNetworkAvailable())
		{
			fragment.loadCachedTopics(false);
		}
	}

	public void showTopicResult(CommunityIndexTopicResult result)
	{
		// A null result clears the banners.
		fragment.bannerView.showBanners(null == result ? null : result.getBanner());
		if (isRefresh && DeviceUtil.isNetworkAvailable())
		{
			fragment.loadCachedTopics(false);
		}
	}

}
