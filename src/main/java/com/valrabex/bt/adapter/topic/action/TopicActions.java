/*
 * Static entry points that turn a click on a topic, banner or author into navigation. Item clicks
 * go through handleItemClick, which uses the clicked view's id and the topic's kind to choose
 * between the author profile, video playback and the detail screen. Videos then pass through
 * playVideo, which checks the network and may show a confirmation dialog whose PlayConfirmListener
 * starts playback.
 */
package com.valrabex.bt.adapter.topic.action;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicFullScreenPlayActivity;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.SchemeRouter;
import com.valrabex.bt.StringRes;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TopicActions {

    /**
     * 打开Topic
     */
    public static void openTopic(Activity activity, View view, Topic topic) {
        // Builds the detail params from the topic itself; a null topic reaches
        // TopicDetailIdsParam.newInstance before handleItemClick's null guard runs.
        handleItemClick(activity, view, topic, TopicDetailIdsParam.newInstance(topic));
    }

    /**
     * Same routing as openTopic, but with caller-supplied params, which only the non-video detail
     * branch uses.
     */
    public static void openTopicWithParam(Activity activity, View view, Topic topic, TopicDetailIdsParam params) {
        handleItemClick(activity, view, topic, params);
    }

    /**
     * 打开bannner
     */
    public static void openBanner(Activity activity, Banner banner) {
        if (activity == null || banner == null) {
            return;
        }
        // SchemeRouter decides the destination from the banner's type, extend value, title and
        // product type.
        SchemeRouter.routeActivity(activity, banner.getType(), banner.getExtend(), banner.getTitle(), banner.getProduct_type());
    }

    /**
     * 播放视频
     */
    public static void playVideo(Activity activity, Topic topic) {
        if (topic == null) {
            return;
        }

        // When not on mobile data, a connected device starts playback at once and a disconnected
        // one shows a toast; neither case reaches the tip check below.
        if (!DeviceUtil.isMobileNetwork()) {
            if (DeviceUtil.isNetworkAvailable()) {
                TopicFullScreenPlayActivity.startPlayback(activity, topic.getVideoUrl(), JCVideoPlayerStandard.class, topic.getId(), topic.getTitle());
            } else {
                ToastUtil.show(StringRes.networkUnavailable);
            }
            return;
        }

        // On mobile data, playback asks for confirmation until the user has confirmed that day.
        if (BtApp.getUserManager().isMobileNetworkTipDue()) {
            showPlayConfirm(activity, topic.getId(), topic.getVideoUrl(), topic.getTitle());
        } else {
            // When the tip is not due, mobile playback starts directly without a dialog.
            TopicFullScreenPlayActivity.startPlayback(activity, topic.getVideoUrl(), JCVideoPlayerStandard.class, topic.getId(), topic.getTitle());
        }
    }

    private static void showPlayConfirm(Activity activity, String topicId, String videoUrl, String topicTitle) {
        // With a null activity, no dialog is shown and playback never starts.
        if (activity != null) {
            ActionDialogs.createConfirmDialog(activity, new PlayConfirmListener(activity, videoUrl, topicId, topicTitle)).show();
        }
    }

    public static void openDetailOrProfile(Activity activity, View view, Topic topic) {
        if (activity == null || view == null || topic == null) {
            return;
        }

        // Avatar and author-name clicks open the profile even for news topics; any other view
        // opens the detail screen by id, video topics included.
        if (view.getId() == ViewIds.aiv_avatar || view.getId() == ViewIds.tv_author_name) {
            PersonalAct.start(activity, topic.getUserId());
        } else {
            TopicDetailAct.startWithTopicId(activity, topic.getId(), topic.getTrace_id());
        }
    }

    private static void handleItemClick(Activity activity, View view, Topic topic, TopicDetailIdsParam params) {
        if (activity == null || view == null || topic == null || params == null) {
            return;
        }

        // Example: tapping tv_author_name on a news topic does nothing, while on other topics it
        // opens the author profile; tapping anywhere else plays a video topic or opens the detail
        // screen with params.
        if (view.getId() == ViewIds.aiv_avatar || view.getId() == ViewIds.tv_author_name) {
            if (!topic.isNews()) {
                PersonalAct.start(activity, topic.getUserId());
            }
        } else {
            if (topic.isVideo()) {
                playVideo(activity, topic);
            } else {
                TopicDetailAct.start(activity, params, topic.getTrace_id());
            }
        }
    }

    public static void openDetailOrProfileNoNews(Activity activity, View view, Topic topic) {
        if (activity == null || view == null || topic == null) {
            return;
        }

        // This differs from openDetailOrProfile only in skipping the profile for news topics.
        if (view.getId() == ViewIds.aiv_avatar || view.getId() == ViewIds.tv_author_name) {
            if (!topic.isNews()) {
                PersonalAct.start(activity, topic.getUserId());
            }
        } else {
            TopicDetailAct.startWithTopicId(activity, topic.getId(), topic.getTrace_id());
        }
    }

    public static void openDetail(Activity activity, View view, Topic topic) {
        if (activity == null || view == null || topic == null) {
            return;
        }

        // Opens the detail screen by id no matter which view was clicked or whether the topic is a
        // video.
        TopicDetailAct.startWithTopicId(activity, topic.getId(), topic.getTrace_id());
    }
}
