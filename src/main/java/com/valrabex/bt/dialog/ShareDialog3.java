/*
 * A bottom-anchored share sheet that sends either an app promotion (TYPE_PRODUCT) or a caller's
 * link (TYPE_LINK) to Weibo, Qzone, QQ friends, WeChat friends or WeChat Moments. It can also copy
 * a link or open the report screen. Callers fill the share type and text fields through the
 * setters before a button is tapped. Each tap builds the payload from those fields and logs a
 * PageTracker event. Results come back by different paths: Weibo through ShareCallback, QQ and
 * Qzone through UI listeners that post to ShareHandler2, while WeChat link shares record their
 * statistics right after the call.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.rentalor.share.QqShareUtil;
import com.rentalor.share.WeixinShareUtil;
import com.rentalor.util.ClipboardUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.helper.ImagePathUtil;
import com.valrabex.lib.stat.PageTracker;
import com.valrabex.lib.zsns.activity.WeiboShareActivity;

/**
 * 分享对话框
 *
 */
public class ShareDialog3 extends BaseDialog implements OnClickListener
{
	public static int TYPE_PRODUCT = 1;
	public static int TYPE_LINK = 2;
	
	/**
	 * Set by setShareType. With any value other than TYPE_PRODUCT or TYPE_LINK, WeChat taps do
	 * nothing and Weibo, QQ and Qzone receive null payload values.
	 */
	private int shareType;
	private DialogCallback callback;
	
	/**
	 * Filled by setShareTag and used only in the share statistics request.
	 */
	private String shareTag = "";
	/**
	 * Filled by setShareId. A non-empty value enables sendShareStat, and the value is also passed
	 * to the report screen.
	 */
	private String shareUrl = "";
	/**
	 * Filled by setTraceId and used only in the share statistics request.
	 */
	private String shareImage = "";
	/**
	 * Filled by setShareName. It is the title of link shares, and QQ and Qzone fall back to the
	 * app name when it is empty.
	 */
	private String shareName = "";
	/**
	 * Filled by setShareDesc. It is the description for QQ and Qzone link shares and the last
	 * argument of the WeChat link calls.
	 */
	private String shareDesc = "";
	/**
	 * Filled by setShareUrl. It is the link or text that is shared, copied to the clipboard and
	 * sent with the statistics.
	 */
	private String shareContent = "";
	/**
	 * Filled by setShareImage. It is the image for Weibo, QQ and Qzone link shares and the image
	 * argument of the WeChat link calls.
	 */
	private String shareLink = "";
	
	/**
	 * Set before each QQ-family share so ShareHandler2 knows which channel a success belongs to.
	 * It is true after the QQ friends button and false after the Qzone button.
	 */
	boolean isQqShare = false;
	/**
	 * Receives the result messages posted by QqUiListener and QzoneUiListener. It is created with
	 * the dialog, so it is bound to the looper of the thread that constructs the dialog.
	 */
	Handler handler = new ShareHandler2(this);
	/**
	 * Kept separately because the Weibo, QQ and report calls take an Activity.
	 */
	private Activity activity;
	
	/**
	 * Routes every action button in the layout to this dialog's onClick.
	 */
	private void bindClicks()
	{
		((TextView) findViewById(ViewIds.tvShareWeibo)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.tvShareQzone)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.tvShareWechatFriends)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.tvShareWechatMoments)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.tvShareQq)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.tvCopyLink)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.tvReport)).setOnClickListener(this);
	}

	private void copyLink()
	{
		// Copies shareContent, the value given to setShareUrl.
		ClipboardUtil.copyToClipboard(shareContent);
		ToastUtil.show("复制成功");
	}
	
	/**
	 * Starts the Weibo share through WeiboShareActivity, using the app's Weibo credentials and the
	 * sns OAuth and edit activities. The result arrives in ShareCallback.
	 */
	private void shareToWeibo()
	{
		String content = null;
		String image = null;
		if (shareType == TYPE_PRODUCT)
		{
			String appName = getContext().getString(StringRes.appName);
			content = getContext().getString(StringRes.shareAppTitle, appName) + getContext().getString(StringRes.shareAppWeiboText, appName);
			image = AppConfig.isStatEnabled() ? "resource://" + DrawableIds.shareWeiboImage : "";
		}
		else if (shareType == TYPE_LINK)
		{
			// For example, a name "Shoes" and a shared link give "Shoes", a space, the link, then
			// the Weibo suffix that includes the app name.
			content = shareName + " " + shareContent + 
					getContext().getString(StringRes.shareLinkWeiboSuffix, getContext().getString(StringRes.appName));
			image = shareLink;
		}
		WeiboShareActivity.startShare(activity, AppConfig.weiboAppId, AppConfig.weiboAppSecret, AppConfig.weiboRedirectUrl, content, image, BtSnsOauthActivity.class, BtSnsEditActivity.class, new ShareCallback(this));
	}
	
	/**
	 * Called by the Qzone button. It sends through QqShareUtil.shareToQzone with a QzoneUiListener
	 * and clears isQqShare, so a success is recorded as qq_space.
	 */
	private void shareToQq()
	{
		isQqShare = false;
		String title = null;
		String desc = null;
		String link = null;
		String icon = null;
		boolean btIcon = true;
		if (shareType == TYPE_PRODUCT)
		{
			String appName = getContext().getString(StringRes.appName);
			title = appName;
			desc = getContext().getString(StringRes.shareAppTitle, appName);
			link = shareContent;
			icon = ImagePathUtil.getLauncherIconPath();
			// btIcon is true only for product shares, whose icon is the launcher icon path from
			// ImagePathUtil. Link shares pass shareLink with false.
			btIcon = true;
		}
		else if (shareType == TYPE_LINK)
		{
			// For example, an empty shareName gives the app name as the title, while "Shoes" stays
			// "Shoes".
			title = StringUtils.isEmpty(shareName) ? getContext().getString(StringRes.appName) : shareName;
			desc = shareDesc;
			link = shareContent;
			icon = shareLink;
			btIcon = false;
		}
		else
		{
			btIcon = false;
		}
		QqShareUtil.shareToQzone(activity, AppConfig.qqAppId, title, desc, link, icon, btIcon, new QzoneUiListener(this));
	}
	
	/**
	 * Called by the QQ friends button. It sends through QqShareUtil.shareToQq with a QqUiListener
	 * and sets isQqShare, so a success is recorded as qq_friends. The payload rules are the same
	 * as in shareToQq.
	 */
	private void shareToQzone()
	{
		isQqShare = true;
		String title = null;
		String desc = null;
		String link = null;
		String icon = null;
		boolean btIcon = true;
		if (shareType == TYPE_PRODUCT)
		{
			String appName = getContext().getString(StringRes.appName);
			title = appName;
			desc = getContext().getString(StringRes.shareAppTitle, appName);
			link = shareContent;
			icon = ImagePathUtil.getLauncherIconPath();
			btIcon = true;
		}
		else if (shareType == TYPE_LINK)
		{
			title = StringUtils.isEmpty(shareName) ? getContext().getString(StringRes.appName) : shareName;
			desc = shareDesc;
			link = shareContent;
			icon = shareLink;
			btIcon = false;
		}
		else
		{
			btIcon = false;
		}
		QqShareUtil.shareToQq(activity, AppConfig.qqAppId, title, desc, link, icon, btIcon, new QqUiListener(this));
	}
	
	/**
	 * WeChat friends share. Product shares send the bundled thumbnail and record no statistics.
	 * Link shares add the source parameter to the link and record the share under weixin_friends
	 * right after the call.
	 */
	private void shareToWechat()
	{
		if (shareType == TYPE_PRODUCT)
		{
			final String appName = getContext().getString(StringRes.appName);
			final String title = getContext().getString(StringRes.shareAppTitle, appName);
			final String desc = shareContent;
			WeixinShareUtil.shareToFriends(getContext(), AppConfig.weChatAppId, DrawableIds.shareWechatThumb, desc, appName, title);
		}
		else if (shareType == TYPE_LINK)
		{
			final String desc = appendSource(shareContent);
			final String title = shareName;
			final String logo = shareDesc;
			// Without a share image the bundled thumbnail drawable is used. Otherwise the
			// shareLink string is passed.
			if (StringUtils.isEmpty(shareLink))
			{
				WeixinShareUtil.shareToFriends(getContext(), AppConfig.weChatAppId, DrawableIds.shareWechatThumb, desc, title, logo);
			}
			else
			{
				WeixinShareUtil.shareToFriends(getContext(), AppConfig.weChatAppId, shareLink, desc, title, logo);
			}
			sendShareStat("weixin_friends");
		}
	}
	
	/**
	 * Moments share. Unlike the friends path, a link share always passes shareLink, even when it
	 * is empty, and records the share under weixin.
	 */
	private void shareToCircle()
	{
		if (shareType == TYPE_PRODUCT)
		{
			final String desc = shareContent;
			final String title = getContext().getString(StringRes.shareAppTitle, getContext().getString(StringRes.appName));
			// The same title string is passed as both of the last two arguments.
			WeixinShareUtil.shareToMoments(getContext(), AppConfig.weChatAppId, DrawableIds.shareWechatThumb, desc, title, title);
		}
		else if (shareType == TYPE_LINK)
		{
			final String desc = appendSource(shareContent);
			final String title = shareName;
			final String logo = shareDesc;
			WeixinShareUtil.shareToMoments(getContext(), AppConfig.weChatAppId, shareLink, desc, title, logo);
			sendShareStat("weixin");
		}
	}
	
	/**
	 * Tags a link with source=weixin, choosing the separator by whether a query is already
	 * present. For example, x?id=5 becomes x?id=5&source=weixin, x becomes x?source=weixin, and an
	 * empty input stays empty instead of becoming a bare parameter.
	 */
	private String appendSource(String desc)
	{
		return StringUtils.isEmpty(desc) ? "" : 
			(desc.indexOf('?') != -1 ? desc + "&source=weixin" : desc + "?source=weixin");
	}
	
	public void setShareType(int shareType) 
	{
		this.shareType = shareType;
	}
	
	public void setShareImage(String linkUrl)
	{
		this.shareLink = StringUtils.nullToEmpty(linkUrl);
	}
	
	public void setShareTag(String shareTag)
	{
		this.shareTag = StringUtils.nullToEmpty(shareTag);
	}
	
	public void setShareId(String shareUrl)
	{
		this.shareUrl = StringUtils.nullToEmpty(shareUrl);
	}
	
	public void setTraceId(String shareImage)
	{
		this.shareImage = StringUtils.nullToEmpty(shareImage);
	}
	
	public void setShareName(String shareName)
	{
		this.shareName = StringUtils.nullToEmpty(shareName);
	}
	
	public void setShareDesc(String shareDesc)
	{
		this.shareDesc = StringUtils.nullToEmpty(shareDesc);
	}
	
	public void setShareUrl(String shareContent)
	{
		this.shareContent = StringUtils.nullToEmpty(shareContent);
	}
	
	/**
	 * Records one share on the server. It calls UserApi.addShare with the tag, id, trace value,
	 * channel and shared content and runs the result as a RequestTask. It is called from
	 * ShareCallback, ShareHandler2 and the WeChat link paths.
	 */
	public void sendShareStat(String channel)
	{
		// Without a share id from setShareId, nothing is sent.
		if (!StringUtils.isEmpty(shareUrl))
		{
			RequestParams params = UserApi.addShare(shareTag, shareUrl, shareImage, channel, shareContent);
			RequestTask task = new RequestTask();
			task.setParams(params);
			task.execute();
		}
	}
	
	/**
	 * Dispatches on the view id to one action and logs the matching PageTracker event. It then
	 * calls callback, if one is set, for every tap, including ids that match no branch.
	 */
	@Override
	public void onClick(View view) 
	{
		if(view.getId() == ViewIds.tvShareWeibo)
		{
			shareToWeibo();
			PageTracker.onEvent(getContext(), "clickShareToWeibo", "新浪微博");
		}
		else if(view.getId() == ViewIds.tvShareQzone)
		{
			shareToQq();
			PageTracker.onEvent(getContext(), "clickShareToQQZone", "QQ空间");
		}
		else if(view.getId() == ViewIds.tvShareWechatFriends)
		{
			shareToWechat();
			PageTracker.onEvent(getContext(), "clickShareToWechatFriends", "微信好友");
		}
		else if(view.getId() == ViewIds.tvShareWechatMoments)
		{
			shareToCircle();
			PageTracker.onEvent(getContext(), "clickShareToCircleOfFriends", "微信朋友圈");
		}
		else if (view.getId() == ViewIds.tvShareQq)
		{
			shareToQzone();
			PageTracker.onEvent(getContext(), "clickShareToQQ", "QQ好友");
		}
		else if(view.getId() == ViewIds.tvCopyLink)
		{
			copyLink();
			PageTracker.onEvent(getContext(), "clickCopyURL", "复制链接");
		}
		else if (view.getId() == ViewIds.tvReport)
		{
			//进入到举报页面
			ReportAct.start(activity, shareUrl, 4);
			PageTracker.onEvent(getContext(), "clickCopyURL", "举报");
		}
		
		if(callback != null)
		{
			callback.onDialogClick(this);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.shareDialog);
		
		// Pins the window to the bottom at full width, with a height that wraps the content.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		bindClicks();
	}
	
	/**
	 * The Activity is stored because the share SDK calls and the report screen are started from
	 * it.
	 */
	public ShareDialog3(Activity activity) 
	{
		super(activity, ThemeStyles.bottomDialog);
		this.activity = activity;
	}
}
