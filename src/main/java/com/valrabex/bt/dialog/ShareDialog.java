/*
 * Bottom share sheet that sends one piece of content to Weibo, QQ Zone, WeChat friends, WeChat
 * Moments or QQ, or copies its URL. shareType picks the content source: TYPE_DEFAULT builds it
 * from app string resources and bundled images, and TYPE_CUSTOM uses the trimmed values from the
 * setters, so those setters must run before a button is clicked. onClick sets clicked, and the
 * WeChat branches report the share at once. QQ and Weibo results arrive later through their
 * listeners and ShareHandler, which report only while clicked is still true and then clear it.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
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
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.helper.ImagePathUtil;
import com.valrabex.lib.stat.PageTracker;
import com.valrabex.lib.zsns.activity.WeiboShareActivity;

/**
 * 分享对话框
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Values for setShareType. With any other value, including the unset default 0, QQ and Weibo
	 * shares get null text and the WeChat methods share nothing.
	 */
	public static int TYPE_DEFAULT = 1;
	public static int TYPE_CUSTOM = 2;
    
	private int shareType;
	private String appId = "";
	private String accessToken = "";
	private String openId = "";
	private String logEvent = "";
	private String title = "";
	private String description = "";
	private String url = "";
	private String imageUrl = "";
	private String extra = "";
	private String note = "";
	private DialogCallback callback;
	/**
	 * Set to true by shareToQq and false by shareToQqZone. ShareHandler reads it to name the
	 * channel, so it reflects whichever QQ share started last.
	 */
	boolean isQqFriends = false;
    /**
     * Set by every onClick and cleared by resetClicked; the result handlers report a share only
     * while it is true.
     */
    boolean clicked;
    private LoginChecker loginChecker;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * dialog, so QQ results are handled on that thread.
     */
    Handler handler = new ShareHandler(this);

    /**
     * The QQ and Weibo helpers receive this owner activity through getOwnerActivity.
     */
    public ShareDialog(Activity activity) {
		super(activity, ThemeStyles.shareDialog);
		setOwnerActivity(activity);
	}

	private void bindViews() {
		((TextView) findViewById(ViewIds.shareWeiboButton)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.shareQqZoneButton)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.shareWechatFriendsButton)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.shareWechatMomentsButton)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.shareQqButton)).setOnClickListener(this);
		((TextView) findViewById(ViewIds.copyUrlButton)).setOnClickListener(this);
	}

	private void copyUrl() {
		ClipboardUtil.copyToClipboard(url);
		ToastUtil.show("复制成功");
	}

    /**
     * Default content uses the app name, share text, share URL and launcher icon path, with
     * isLocalImage true. Custom content uses the fields: an empty imageUrl falls back to the
     * launcher icon and keeps isLocalImage true, and any other value is passed as a remote image
     * with isLocalImage false.
     */
    private void shareToQqZone() {
        isQqFriends = false;
        String qqTitle = null;
        String qqDescription = null;
        String qqImageUrl = null;
        String qqTargetUrl = null;
        boolean isLocalImage = true;

        if (shareType == TYPE_DEFAULT) {
            String appName = getContext().getString(StringRes.appName);
            qqTitle = appName;
            qqDescription = getContext().getString(StringRes.shareContent, appName);
            qqTargetUrl = getContext().getString(StringRes.shareUrl);
            qqImageUrl = ImagePathUtil.getLauncherIconPath();
        } else if (shareType == TYPE_CUSTOM) {
            qqTitle = title;
            qqDescription = description;
            qqImageUrl = imageUrl;
            qqTargetUrl = url;

            if (StringUtils.isEmpty(imageUrl)) {
                isLocalImage = true;
                qqImageUrl = ImagePathUtil.getLauncherIconPath();
            } else {
                isLocalImage = false;
            }
        } else {
            isLocalImage = false;
        }
        
        QqShareUtil.shareToQzone(getOwnerActivity(), AppConfig.qqAppId, qqTitle, qqDescription, qqTargetUrl, qqImageUrl, isLocalImage, new QqZoneShareListener(this));
    }

    /**
     * Follows the same content rules as shareToQqZone, but marks isQqFriends true and sends the
     * result to QqShareListener.
     */
    private void shareToQq() {
        isQqFriends = true;
        String qqTitle = null;
        String qqDescription = null;
        String qqImageUrl = null;
        String qqTargetUrl = null;
        boolean isLocalImage = true;

        if (shareType == TYPE_DEFAULT) {
            String appName = getContext().getString(StringRes.appName);
            qqTitle = appName;
            qqDescription = getContext().getString(StringRes.shareContent, appName);
            qqTargetUrl = getContext().getString(StringRes.shareUrl);
            qqImageUrl = ImagePathUtil.getLauncherIconPath();
        } else if (shareType == TYPE_CUSTOM) {
            qqTitle = title;
            qqDescription = description;
            qqImageUrl = imageUrl;
            qqTargetUrl = url;

            if (StringUtils.isEmpty(imageUrl)) {
                isLocalImage = true;
                qqImageUrl = ImagePathUtil.getLauncherIconPath();
            } else {
                isLocalImage = false;
            }
        } else {
            isLocalImage = false;
        }
        QqShareUtil.shareToQq(getOwnerActivity(), AppConfig.qqAppId, qqTitle, qqDescription, qqTargetUrl, qqImageUrl, isLocalImage, new QqShareListener(this));
    }

	/**
	 * Adds a source=weixin query parameter with the right separator: "page" becomes
	 * "page?source=weixin", "page?id=5" becomes "page?id=5&source=weixin", and an empty url stays
	 * empty.
	 */
	private String appendWeixinSource(String url) {
		if (StringUtils.isEmpty(url)) {
			return "";
		}
		
		if (url.indexOf('?') != -1) {
			return url + "&source=weixin"; 
		} else {
			return url + "?source=weixin"; 
		}
	}
	
    final void resetClicked() {
        this.clicked = false;
    }

    public void shareToWeibo() {
        String weiboTitle = null;
        String weiboImageUrl = null;

        String appName = getContext().getString(StringRes.appName);
        if (shareType == TYPE_DEFAULT) {
            weiboTitle = getContext().getString(StringRes.shareContent, appName)
            		+ getContext().getString(StringRes.shareUrl)
                    + getContext().getString(StringRes.shareFromSuffix, appName);
            if (AppConfig.isStatEnabled()) {
            	weiboImageUrl = "resource://" + DrawableIds.weiboShareImage;
            } else {
            	weiboImageUrl = "";
            }
        } else if (shareType == TYPE_CUSTOM) {
        	weiboTitle = title + " " + url
        			+ getContext().getString(StringRes.shareFromSuffix, appName);
            weiboImageUrl = imageUrl;
        }

        WeiboShareActivity.startShare(getOwnerActivity(), AppConfig.weiboAppId, AppConfig.weiboAppSecret, AppConfig.weiboRedirectUrl,
                weiboTitle, weiboImageUrl, BtSnsOauthActivity.class, BtSnsEditActivity.class, new ShareResultListener(this));
    }

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

    public void setLoginChecker(LoginChecker loginChecker) {
        this.loginChecker = loginChecker;
    }

    public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	/**
	 * appId, accessToken and openId are trimmed to empty and sent with each share report.
	 */
	public void setAppId(String appId) {
		this.appId = StringUtils.trimToEmpty(appId);
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = StringUtils.trimToEmpty(accessToken);
	}

    /**
     * In the default branch, the local title holds the wechatShareUrl string and fills the slot
     * where the custom branch passes targetUrl, while the app name fills the title slot. The
     * custom branch uses the bundled thumbnail when imageUrl is empty.
     */
    public void shareToWechatFriends() {
        if (shareType == TYPE_DEFAULT) {
            String appName = getContext().getString(StringRes.appName);
            String title = getContext().getString(StringRes.wechatShareUrl);
            String content = getContext().getString(StringRes.shareContent, appName);
            WeixinShareUtil.shareToFriends(getContext(), AppConfig.weChatAppId, DrawableIds.wechatShareThumb, title, appName, content);
        } else if (shareType == TYPE_CUSTOM) {
            String targetUrl = appendWeixinSource(url);
            String title = this.title;
            String description = this.description;

            if (StringUtils.isEmpty(imageUrl)) {
                WeixinShareUtil.shareToFriends(getContext(), AppConfig.weChatAppId, DrawableIds.wechatShareThumb, targetUrl, title, description);
            } else {
                WeixinShareUtil.shareToFriends(getContext(), AppConfig.weChatAppId, imageUrl, targetUrl, title, description);
            }
        }
    }

	public void setOpenId(String openId) {
		this.openId = StringUtils.trimToEmpty(openId);
	}

	public void shareToWechatMoments() {
        // Shares only when no checker is set or the checker did not handle the share itself; when
        // it did, nothing more is shared.
        if (loginChecker == null ? true : !loginChecker.shareToMoments()) {
            shareToWechatFallback();
        }
    }

    /**
     * When non-empty, this event is logged on every button click, in addition to the per-button
     * event.
     */
    public void setLogEvent(String logEvent) {
		this.logEvent = logEvent;
	}

	/**
	 * Shares to Moments directly. The default branch puts the wechatShareUrl string in the target
	 * slot and the share content in both the title and description slots; the custom branch
	 * follows shareToWechatFriends.
	 */
	public void shareToWechatFallback() {
		if (shareType == TYPE_DEFAULT) {
			String title = getContext().getString(StringRes.wechatShareUrl);
			String content = getContext().getString(StringRes.shareContent, getContext().getString(StringRes.appName));
			WeixinShareUtil.shareToMoments(getContext(), AppConfig.weChatAppId, DrawableIds.wechatShareThumb, title, content, content);
		} else if (shareType == TYPE_CUSTOM) {
			String targetUrl = appendWeixinSource(url);
			String title = this.title;
			String description = this.description;
			
			if (StringUtils.isEmpty(imageUrl)) {
				WeixinShareUtil.shareToMoments(getContext(), AppConfig.weChatAppId, DrawableIds.wechatShareThumb, targetUrl, title, description);
			} else {
				WeixinShareUtil.shareToMoments(getContext(), AppConfig.weChatAppId, imageUrl, targetUrl, title, description);
			}
		}
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = StringUtils.trimToEmpty(imageUrl);
	}

	public void setTitle(String title) {
		this.title = StringUtils.trimToEmpty(title);
	}

	public void setDescription(String description) {
		this.description = StringUtils.trimToEmpty(description);
	}

	public void setUrl(String url) {
		this.url = StringUtils.trimToEmpty(url);
	}

	/**
	 * Sends nothing when accessToken is empty. Otherwise it builds UserApi.addShare parameters
	 * with the channel name and runs them in a RequestTask without reading the response.
	 */
	public void reportShare(String channel) {
		if (!StringUtils.isEmpty(accessToken)) {
			RequestParams params = UserApi.addShare(appId, accessToken, openId, channel, extra);
			RequestTask requestTask = new RequestTask();
			requestTask.setParams(params);
			requestTask.execute();
		}
	}

	/**
	 * Sets clicked before dispatching, so the result handlers see a share the user started.
	 */
	@Override
	public void onClick(View view) {
		clicked = true;
		
		if (view.getId() == ViewIds.shareWeiboButton) {
			shareToWeibo();
			PageTracker.onEvent(getContext(), "clickShareToWeibo", "新浪微博");
		} else if (view.getId() == ViewIds.shareQqZoneButton) {
			shareToQqZone();
			PageTracker.onEvent(getContext(), "clickShareToQQZone", "QQ空间");
		} else if (view.getId() == ViewIds.shareWechatFriendsButton) {
			shareToWechatFriends();
			PageTracker.onEvent(getContext(), "clickShareToWechatFriends", "微信好友");
			// The WeChat shares get no result callback here, so the share is reported right away
			// and clicked is cleared.
			reportShare("weixin_friends");
			resetClicked();
		} else if (view.getId() == ViewIds.shareWechatMomentsButton) {
			shareToWechatMoments();
			PageTracker.onEvent(getContext(), "clickShareToCircleOfFriends", "微信朋友圈");
			reportShare("weixin");
			resetClicked();
		} else if (view.getId() == ViewIds.shareQqButton) {
			shareToQq();
			PageTracker.onEvent(getContext(), "clickShareToQQ", "QQ好友");
		} else if (view.getId() == ViewIds.copyUrlButton) {
			copyUrl();
			PageTracker.onEvent(getContext(), "clickCopyURL", "复制链接");
		}

		// These last two steps run for every click, even one that matches no button, and this
		// method does not dismiss the dialog.
		if (!StringUtils.isEmpty(logEvent)) {
			PageTracker.onEvent(getContext(), logEvent);
		}

		if (callback != null) {
			callback.onDialogClick(this);
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutIds.shareDialog);
        // Docks the sheet to the bottom at full screen width, with its height fitted to the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        bindViews();
    }

}
