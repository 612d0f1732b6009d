/*
 * Settings screen for sharing the app, checking for updates, showing and clearing the cache size,
 * switching the linked shopping account through the Alibaba LoginService, and logging out.
 * initContentView binds the views, wires each row to the single onClick dispatcher and sets the
 * account labels from the current session. Cache sizing runs on a CacheSizeThread and clearing on
 * a CacheClearTask thread, and both keep the UI thread free. A login launched by
 * switchTaobaoAccount sets waitingLoginResult, and onRestart uses that flag to re-read the session
 * once.
 */
package com.valrabex.Better.act.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginService;
import com.rentalor.util.AppInfoUtil;
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.R;
import com.valrabex.Better.bean.share.ShareDynamicInfo;
import com.valrabex.Better.dialog.ShareDialog;
import com.valrabex.Better.manager.UserSessionManager;
import com.valrabex.Better.push.MiPushReceiver;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.Better.util.ShareInfoFactory;
import com.valrabex.lib.activity.JzydActivity;
import com.umeng.update.UmengUpdateAgent;

/**
 * 个人设置中心-设置页
 * 
 */
public class SettingAct extends JzydActivity implements View.OnClickListener {
	/**
	 * Message code for cache-size updates on the handler; onDestroy removes pending messages with
	 * this code so none are handled after the screen is gone.
	 */
	private static final int WHAT_CACHE_SIZE = 1;

	private ShareDialog shareDialog;
	private TextView titleText;
	TextView cacheSizeText;
	private TextView taobaoMsgText; // 绑定/切换淘宝帐号
	TextView taobaoNickText; // 已绑定淘宝昵称

	/**
	 * Total size of the cache directory, as stored by refreshCacheTime from FileUtil.getFileSize.
	 */
	long cacheTime;
	/**
	 * Guards clearCache so a second tap during a clear does not start another clearing thread.
	 */
	boolean clearingCache; // 是否正在清理缓存
	/**
	 * Set only after showLogin has been called, so refreshLoginState re-reads the session only
	 * after a login attempt from this screen.
	 */
	private boolean waitingLoginResult; // 是否正在等待登录返回结果

	/**
	 * Handler bound to this activity; onDestroy clears its WHAT_CACHE_SIZE messages.
	 */
	Handler handler = new SettingHandler(this);

	/** 更新缓存大小 */
	private void calculateCacheSize() {
		// Measuring the cache walks the file system, so it runs on its own thread rather than on
		// the UI thread.
		CacheSizeThread cacheSizeThread = new CacheSizeThread(this);
		cacheSizeThread.start();
	}

	public static void start2(Activity fromActivity) {
		Intent intent = new Intent();
		intent.setClass(fromActivity, SettingAct.class);
		fromActivity.startActivity(intent);
	}

	final void refreshCacheTime() {
		cacheTime = com.rentalor.util.FileUtil.getFileSize(com.rentalor.util.StorageUtil.getCacheDir());
	}

	private void shareApp() {
		shareDialog = new ShareDialog(this);
		ShareDynamicInfo shareData = ShareInfoFactory.createShareInfo();
		shareData.setTitle(getString(R.string.app_name));
		shareData.setContent("发现值得买的好东西");
		shareData.setLinkUrl("");
		// The share picture is given as a local resource URI rather than a network address.
		shareData.setPicUrl("resource://2130837550");
		shareDialog.setShareInfo(shareData);
		shareDialog.show();
	}

	private void checkUpdate() {
		// The update check may run on any network, shows no automatic popup and clears the
		// download and dialog listeners; the result goes only to an UpdateListener holding this
		// activity.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.setDialogListener(null);
		UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
		UmengUpdateAgent.update(getApplicationContext());
	}

	private void refreshLoginState() {
		// Labels are refreshed only when a login flow was started here; on any other restart the
		// flag is simply cleared.
		if (waitingLoginResult) {
			try {
				LoginService loginService = AlibabaSDK.getService(LoginService.class);
				if (loginService.getSession().isLogin()) {
					taobaoMsgText.setText("切换淘宝帐号");
					taobaoNickText.setText(loginService.getSession().getUser().nick);
				} else {
					taobaoMsgText.setText("淘宝快捷登陆");
				}
			} catch (Exception e) {

			}
		}
		// Cleared on every path, including after an exception, so a later restart without a new
		// login does not query the session again.
		waitingLoginResult = false;
	}

	private void clearCache() {
		// Clicks arrive on the UI thread, so checking and then setting the flag cannot let two
		// clearing threads start.
		if (!clearingCache) {
			cacheSizeText.setText("正在清理...   ");
			Thread cacheThread = new Thread(new CacheClearTask(this));
			cacheThread.start();
			clearingCache = true;
		}
	}

	public void switchTaobaoAccount(View view) {
		try {
			LoginService loginService = AlibabaSDK.getService(LoginService.class);
			// Logging out first lets the login page accept a different account; the nickname stays
			// blank until refreshLoginState fills it in.
			loginService.logout(this, null);
			taobaoNickText.setText("");
			loginService.showLogin(this, new TaobaoLoginCallback(this));
			// Set after showLogin returns; if any SDK call throws, the flag stays as it was and
			// the exception is ignored.
			waitingLoginResult = true;
		} catch (Exception e) {

		}
	}

	@Override
	protected void initContentView() {
		LinearLayout shareAppLin = (LinearLayout) findViewById(R.id.linShareApp);
		LinearLayout checkVersionLin = (LinearLayout) findViewById(R.id.linCheckVersion);
		LinearLayout clearCacheLin = (LinearLayout) findViewById(R.id.linClearCache);
		LinearLayout taobaoLin = (LinearLayout) findViewById(R.id.linTaobao);
		LinearLayout loginoutLin = (LinearLayout) findViewById(R.id.linLogout);
		cacheSizeText = (TextView) findViewById(R.id.tvTotleCacheSize);
		TextView curVerText = (TextView) findViewById(R.id.tvCurVersion);
		curVerText.setText(getString(R.string.fmt_cur_version, AppInfoUtil.getVersionName()));
		calculateCacheSize();
		taobaoNickText = (TextView) findViewById(R.id.tvTaobao);
		taobaoMsgText = (TextView) findViewById(R.id.tvTaobaoMsg);
		shareAppLin.setOnClickListener(this);
		checkVersionLin.setOnClickListener(this);
		loginoutLin.setOnClickListener(this);
		clearCacheLin.setOnClickListener(this);
		taobaoLin.setOnClickListener(this);

		// Any SDK failure is printed and leaves both account labels as the layout defines them.
		try {
			LoginService loginService = AlibabaSDK.getService(LoginService.class);
			if (loginService.getSession().isLogin()) {
				taobaoMsgText.setText("切换淘宝帐号");
				taobaoNickText.setText(loginService.getSession().getUser().nick + "   ");
			} else {
				taobaoMsgText.setText("淘宝快捷登陆");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		titleText = addTitleMiddleTextViewWithBack("设置");
		titleText.setOnLongClickListener(new TitleLongClickListener(this));
		FontHelper.applyFont(titleText);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes results to the SDK's CallbackContext so its login page can deliver its outcome;
		// super is not called.
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linShareApp: // 分享给好友
			shareApp();
			break;
		case R.id.linCheckVersion: // 版本更新
			checkUpdate();
			break;
		case R.id.linClearCache: // 清除缓存
			clearCache();
			break;
		case R.id.linTaobao:
			switchTaobaoAccount(view);
			break;
		case R.id.linLogout: // 退出登录
			{
				// Logout order: unregister push for the user, end the user session, clear app
				// session data, then open the login guide and close this screen.
				MiPushReceiver.onUserLogout(getApplicationContext());
				UserSessionManager.getInstance().logout();
				BetterApp.getSessionData().clear();
				LoginGuideAct.start(this);
				finish();
				break;
			}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_personal_setting);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(WHAT_CACHE_SIZE);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs when the user comes back from another activity, such as the login page
		// opened by switchTaobaoAccount.
		refreshLoginState();
	}

}
