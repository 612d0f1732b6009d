/*
 * Follows a share-image build. On start it resumes all async image views and unregisters the
 * fragment's receivers. On finish it hides progress, runs the layout-ready step, and then either
 * shares the image or shows a toast.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.share.WeixinShareUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.helper.AppConfig;

class DetailLoadCallback implements ShareImageCallback
{
    final TopicDetailNormalFra fragment;

    DetailLoadCallback(TopicDetailNormalFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onStart()
    {
        AsyncImageView.resumeAll();
        fragment.unregisterReceivers();
    }

    @Override
    public void onFinished(String image)
    {
        fragment.hideProgress();
        fragment.onLayoutReady();

        // An empty path means capture, caching or saving failed; the toast asks the user to retry.
        if (StringUtils.isEmpty(image))
        {
            fragment.showToast("请求超时，请重试...");
        }
        else
        {
            WeixinShareUtil.shareImageToTimeline(fragment.getActivity(), AppConfig.weChatAppId, image);
        }
    }
}
