/*
 * Bottom-sheet dialog that lists share channels from a ShareDynamicInfo and, on a tap, sends that
 * info to the matching channel. The dialog registers itself as the adapter's item observer, so
 * onItemClick is the single entry point. Each share method tags the link URL with a source
 * parameter and then launches the share. Weixin shares report to the server at once, while Weibo,
 * QQ and QZone report only on success, through their callback classes calling reportShare.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.rentalor.share.QqShareUtil;
import com.rentalor.share.WeixinShareUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.BitmapUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.StyleIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.adapter.share.ShareChannelAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.share.ShareChannel;
import com.valrabex.bt.bean.share.ShareDynamicInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.helper.ImagePathUtil;
import com.valrabex.lib.stat.PageTracker;
import com.valrabex.lib.zsns.activity.WeiboShareActivity;

public class ShareDialog2 extends BaseDialog implements AdapterDataObserver, Dimens {

	private ShareChannelAdapter channelAdapter;

	/**
	 * Read by every share method at click time, but the channel list is built from it only once,
	 * in onCreate, so set it before the dialog is first shown.
	 */
	private ShareDynamicInfo shareInfo;
	private String sourceType = "", sourceId = "", sourceExtra = "";
	private Activity activity;

	/**
	 * Optional; while it is null every channel falls through to the built-in share.
	 */
	private OnShareClickListener shareClickListener;

	public ShareDialog2(Activity activity) {
		super(activity, StyleIds.share_dialog_style);
		this.activity = activity;
	}

	private void setupChannelList() {
		channelAdapter = new ShareChannelAdapter(shareInfo == null ? null : shareInfo.getChannels());
		channelAdapter.setOnItemClickListener(this);
		ListView channeListView = (ListView) findViewById(ViewIds.activity_share_list);
		channeListView.setDividerHeight(DensityUtil.dpToPx(20));
		channeListView.setAdapter(channelAdapter);
	}

	@Override
	public void onItemClick(int position, View view) {
		// A null item only closes the dialog. For each known type the external listener decides
		// first, and the built-in share runs only if the listener returns false. The tracking
		// event fires either way, and every path, unknown types included, ends in dismiss().
		ShareChannel chanannel = channelAdapter.getItem(position);
		if (chanannel == null) {
			dismiss();
			return;
		}

		if ("weixin_friends".equals(chanannel.getType())) { // 微信好友
			if (!isShareHandled(chanannel.getType())) {
				shareToWeixinFriends();
			}
			PageTracker.onEvent(getContext(), "clickShareToWechatFriends", chanannel.getName());

		} else if ("weixin".equals(chanannel.getType())) { // 微信朋友圈
			if (!isShareHandled(chanannel.getType())) {
				shareToWeixinTimeline();
			}
			PageTracker.onEvent(getContext(), "clickShareToCircleOfFriends", chanannel.getName());

		} else if ("weibo".equals(chanannel.getType())) { // 微博
			if (!isShareHandled(chanannel.getType())) {
				shareToWeibo();
			}
			PageTracker.onEvent(getContext(), "clickShareToWeibo", chanannel.getName());

		} else if ("qq_friends".equals(chanannel.getType())) {
			// QQ好友
			if (!isShareHandled(chanannel.getType())) {
				shareToQq();
			}
			PageTracker.onEvent(getContext(), "clickShareToQQ", chanannel.getName());

		} else if ("qq_space".equals(chanannel.getType())) { // QQ空间
			if (!isShareHandled(chanannel.getType())) {
				shareToQZone();
			}
			PageTracker.onEvent(getContext(), "clickShareToQQZone", chanannel.getName());

		}
		dismiss();
	}

	public void setShareInfo(ShareDynamicInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	public void setShareClickListener(OnShareClickListener shareClickListener) {
		this.shareClickListener = shareClickListener;
	}

	/**
	 * Sends the share record asynchronously through a RequestTask and does not observe the result;
	 * nothing is sent unless sourceId is non-empty.
	 */
	void reportShare(String channel, String url) {
		if (!StringUtils.isEmpty(sourceId)) {
			RequestParams params = UserApi.addShare(sourceType, sourceId, sourceExtra, channel, url);
			RequestTask task = new RequestTask();
			task.setParams(params);
			task.execute();
		}
	}

	private String appendSourceParam(String url, String channel) {
		if (StringUtils.isEmpty(url)) {
			return "";
		}
		url = url.indexOf('?') == -1 ? (url + "?source=" + channel) : (url + "&source=" + channel);
		return url;
	}

	public void shareToWeixinFriends() {
		if (shareInfo != null) {
			String title = shareInfo.getTitle();
			String content = shareInfo.getContent();
			String url = shareInfo.getLinkUrl();
			url = appendSourceParam(url, "weixin_friends");
			String img = shareInfo.getPicUrl();
			// With the image flag set, the share sends the picture itself plus a thumbnail.
			// Otherwise it sends a link card built from the tagged url.
			if (shareInfo.isWeixinFriendImage()) {
				// The 120x120 thumbnail is loaded from img off the main thread, and the share goes from there.
				new Thread(() -> {
					byte[] thumbData = BitmapUtil.compressToBytes(BitmapUtil.decodeUriBitmap(img, 120, 120), 100);
					WeixinShareUtil.shareImageToFriends(getContext(), AppConfig.weChatAppId, title, content, img, thumbData);
				}).start();
			} else { // 链接
				WeixinShareUtil.shareToFriends(getContext(), AppConfig.weChatAppId, img, url, title, content);
			}
			// These run right after the thread starts, so the report and the toast do not wait for
			// the thumbnail or the share.
			reportShare("weixin_friends", url);
			ToastUtil.show(StringIds.share_launching);
		}
	}

	public void shareToWeixinTimeline() {
		if (shareInfo != null) {
			String title = shareInfo.getTitle();
			String content = shareInfo.getContent();
			String url = shareInfo.getLinkUrl();
			url = appendSourceParam(url, "weixin");
			String img = shareInfo.getPicUrl();
			// With the big-image flag set, only the picture is shared, and the link, title and
			// content are used only in the card branch.
			if (shareInfo.isWeixinQuanBigImage()) {
				WeixinShareUtil.shareImageToTimeline(getContext(), AppConfig.weChatAppId, img);
			} else {
				WeixinShareUtil.shareToMoments(getContext(), AppConfig.weChatAppId, img, url, title, content);
			}
			reportShare("weixin", url);
			ToastUtil.show(StringIds.share_launching);
		}
	}

	public void shareToWeibo() {
		if (shareInfo != null) {
			String url = shareInfo.getLinkUrl();
			url = appendSourceParam(url, "weibo");
			// Weibo gets one text: the content, the tagged url and the app's shared-from line,
			// joined by buildShareText.
			String content = buildShareText(shareInfo.getContent(), url);
			String img = shareInfo.getPicUrl();

			// The share is not reported here; ShareWeiboCallback reports it on success with the
			// tagged url.
			WeiboShareActivity.startShare(activity, AppConfig.weiboAppId, AppConfig.weiboAppSecret, AppConfig.weiboRedirectUrl, content, img, BtSnsOauthActivity.class, BtSnsEditActivity.class, new ShareWeiboCallback(this, url));
		}
	}

	public void shareToQq() {
		if (shareInfo != null) {
			String title = shareInfo.getTitle();
			String content = shareInfo.getContent();
			String img = null;
			boolean fixed = false;
			// Without a picture URL, the launcher icon path is used instead and fixed is passed as
			// true to QqShareUtil.
			if (StringUtils.isEmpty(shareInfo.getPicUrl())) {
				img = ImagePathUtil.getLauncherIconPath();
				fixed = true;
			} else {
				img = shareInfo.getPicUrl();
			}

			String url = shareInfo.getLinkUrl();
			url = appendSourceParam(url, "qq_friends");

			// The report is sent from ShareQqCallback.onComplete under channel qq_friends.
			QqShareUtil.shareToQq(activity, AppConfig.qqAppId, title, content, url, img, fixed, new ShareQqCallback(this, url));
		}

	}

	public void shareToQZone() {
		if (shareInfo != null) {
			String title = shareInfo.getTitle();
			String content = shareInfo.getContent();
			String img = null;
			boolean fixed = false;
			// Same picture fallback as in shareToQq.
			if (StringUtils.isEmpty(shareInfo.getPicUrl())) {
				img = ImagePathUtil.getLauncherIconPath();
				fixed = true;
			} else {
				img = shareInfo.getPicUrl();
			}

			String url = shareInfo.getLinkUrl();
			url = appendSourceParam(url, "qq_space");

			// ShareQZoneCallback reports the share under qq_space once it completes.
			QqShareUtil.shareToQzone(activity, AppConfig.qqAppId, title, content, url, img, fixed, new ShareQZoneCallback(this, url));
		}
	}

	/**
	 * Null title and url become "" via nullToEmpty, so the result never contains "null".
	 */
	private String buildShareText(String title, String url) {
		url = StringUtils.nullToEmpty(url);
		String announcement = getContext().getString(StringIds.share_from_app_format, getContext().getString(StringIds.app_name));
		return StringUtils.nullToEmpty(title) + " " + url + announcement;
	}

	private boolean isShareHandled(String channelType) {
		// Returns false when no listener is set, so the built-in share runs.
		return shareClickListener == null ? false : shareClickListener.onShareClick(channelType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before setupChannelList, whose findViewById needs the inflated
		// layout. The -1 and -2 values are MATCH_PARENT width and WRAP_CONTENT height, so the
		// sheet spans the bottom edge.
		setContentView(LayoutIds.dialog_share);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(-1, -2);
		setupChannelList();
	}

}
