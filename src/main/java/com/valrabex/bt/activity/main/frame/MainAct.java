package com.valrabex.bt.activity.main.frame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.animation.BackPressHandler;
import com.rentalor.animation.ExitListener;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.cache.follow.UnreadMsgCache;
import com.valrabex.bt.cache.follow.UnreadMsgListener;
import com.valrabex.bt.publish.cache.PublishData;
import com.valrabex.bt.publish.cache.PublishListener;
import com.valrabex.bt.publish.cache.PublishNotifier;
import com.valrabex.bt.dialog.PushNotifyDialog;
import com.valrabex.bt.dialog.SignInDialog;
import com.valrabex.bt.helper.DaytimeUtil;
import com.valrabex.bt.helper.SchemeRouter;
import com.valrabex.bt.prefs.AppSettings;
import com.valrabex.bt.push.MiPushMsg;
import com.valrabex.bt.theme.ThemeBuilder;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.stat.PageTracker;
import com.umeng.update.UmengUpdateAgent;

public class MainAct extends BtFragmentActivity implements ExitListener, TabGuard, UrlCallback,
		ThemeChangeListener, UnreadMsgListener, PublishListener
{
	private MainTabBar presenter;

	private BackPressHandler backPressHandler;

	private BroadcastReceiver userReceiver = new MainActReceiver(this);

	private ImageLoadTracker signTask;

	private boolean needRefresh;
	
	private Runnable resumeTask = new FollowPostsRunnable(this);

	public static void launch(Activity ac, String url)
	{
		launchInternal(ac, 0, url, null, false);
	}

	/**
	 * With isFlags set, NEW_TASK is added so the activity can be started from a context that is
	 * not an activity, such as the push path.
	 */
	private static void launchInternal(Context ac, int launchType, String url,
			MiPushMsg pushEntity, boolean isFlags)
	{
		Intent intent = new Intent();
		if (isFlags)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.setClass(ac, MainAct.class);
		intent.putExtra("launcherType", launchType);
		intent.putExtra("url", url);
		intent.putExtra("pushEntity", pushEntity);
		ac.startActivity(intent);
	}

	public static void launchFromPush(Context ac, MiPushMsg pushEntity)
	{
		// launcherType -1 leaves the tab selection unchanged except on first create; launch from
		// push always sets the NEW_TASK flag.
		launchInternal(ac, -1, "", pushEntity, true);
	}

	void handleAction(Intent intent)
	{
		if (null == intent)
		{
			return;
		}

		String action = intent.getAction();
		// Login resets both badges and then requests fresh unread counts.
		if ("com.valrabex.bt.login".equals(action))
		{
			AppConfig.userChanged = true;
			presenter.updateAvatar(BtApp.getUserManager().getUser());
			presenter.updateMessageBadge((UnreadNoticeMsgResult) null);
			presenter.updateCommunityBadge((UnreadPagMsgResult) null);
			syncUserData();
		}
		else if ("com.valrabex.bt.logout".equals(action))
		{
			// Logout clears cached unread data and the sign task before it goes back to home.
			stopSyncTasks();
			stopSignTask();
			presenter.selectHome();
			presenter.reset();
		}
		else if ("com.valrabex.bt.user.change.info".equals(action))
		{
			presenter.updateAvatar(BtApp.getUserManager().getUser());
		}
	}

	private void handlePush(MiPushMsg pushEntity)
	{
		if (null != pushEntity)
		{
			if ("notice_list".equalsIgnoreCase(pushEntity.getType()))
			{
				presenter.openNoticeTab(pushEntity.getExtend());
			}
			else
				SchemeRouter.routeActivity(this, pushEntity.getType(), pushEntity.getExtend(), pushEntity.getTitle(),pushEntity.getProduct_type());
		}
	}

	private void handleLaunch(boolean init, Intent intent)
	{
		// A missing extra defaults to -1. On the onNewIntent path this keeps the current tab.
		switch (intent.getIntExtra("launcherType", -1)){
		case 0:
			presenter.selectHome();
			break;
		case 1:
			presenter.selectCommunity();
			break;
		default:
			if(init){
				presenter.selectHome();
			}
			break;
		}
		// The URL and push extras are handled after a tab is chosen, so whatever they open sits on
		// top of the chosen tab.
		String url = intent.getStringExtra("url");
		if (!StringUtils.isEmpty(url))
		{
			BrowserActivity.startActivity(this, url, "");
		}

		MiPushMsg pushEntity = getPushMsg(intent);
		if (null != pushEntity)
		{
			handlePush(pushEntity);
		}
	}

	private MiPushMsg getPushMsg(Intent intent)
	{
				MiPushMsg pushEntity = null;
				// Any failure while reading the extra is reported and treated as having no push
				// message.
				try
				{
					pushEntity = (MiPushMsg) intent.getSerializableExtra("pushEntity");
				}
				catch (Throwable e)
				{
					PageTracker.reportError(BtApp.getInstance(), e.getMessage()+ " getMiPushMsg method");
				}
		return pushEntity;
	}

	private void scheduleResume()
	{
		// This runs only after a publish has been seen. Earlier callbacks are removed so there is
		// never more than one queued launch. The flag is cleared in every case.
		if(needRefresh){
			getDecorView().removeCallbacks(resumeTask);
			getDecorView().postDelayed(resumeTask, 500L);
		}
		needRefresh = false;
	}
	
	private void syncUserData()
	{
		if (BtApp.getUserManager().getUser().isLogin())
		{
			UnreadMsgCache.getInstance().requestUnreadNotice();
			UnreadMsgCache.getInstance().requestUnreadPag();
		}
	}

	private void stopSyncTasks()
	{
		UnreadMsgCache.getInstance().clear();
	}

	private void startupChecks()
	{
		checkAppUpdate();
		// The first launch shows the sign-in flow; any later launch may show the push prompt
		// instead.
		if (isFirstLaunch())
		{
			startSignTask();
		}
		else
		{
			showPromoDialog();
		}
	}

	private void checkAppUpdate()
	{
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.update(this.getApplicationContext());
	}

	private boolean isFirstLaunch()
	{
		// 启动次数为1且签到未显示过，即为首次打开
		if (DebugLog.isEnabled())
		{
			DebugLog.debug("startTimes" + "  : "
					+ BtApp.getBackupDomainManager().getStartTimes() + "  sign" + " : "
					+ BtApp.getBackupDomainManager().isSignIn());
		}
		// True only on the first start when sign-in has not been shown yet.
		return 1 == BtApp.getBackupDomainManager().getStartTimes()
				&& !BtApp.getBackupDomainManager().isSignIn();
	}

	private void showPromoDialog()
	{
		// 推送引导
		AppSettings settings = BtApp.getUserManager();
		if (!settings.isPushEnabled() && !settings.isOpenPushTipShown()
				&& settings.getVersionUpdateTime() + 7 * 24 * 3600 * 1000L <= System.currentTimeMillis())
		{
			// The flag is set before the dialog opens, so the prompt is marked as shown even if it
			// is dismissed.
			settings.setOpenPushTipShown(true);
			PushNotifyDialog dialog = new PushNotifyDialog(this);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}

	private void registerListeners()
	{
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.valrabex.bt.login");
		mIntentFilter.addAction("com.valrabex.bt.logout");
		mIntentFilter.addAction("com.valrabex.bt.user.change.info");
		registerReceiver(userReceiver, mIntentFilter);
		UnreadMsgCache.getInstance().addListener(this);
		PublishNotifier.getInstance().addListener(this);
		ThemeManager.getInstance().addListener((ThemeChangeListener) this);
	}

	private void unregisterListeners()
	{
		unregisterReceiver(userReceiver);
		UnreadMsgCache.getInstance().removeListener(this);
		PublishNotifier.getInstance().removeListener(this);
		ThemeManager.getInstance().removeListener((ThemeChangeListener) this);
	}

	private void startSignTask()
	{
		if (null == signTask)
		{
			signTask = new ImageLoadTracker(this);
		}
		signTask.register();
	}

	private void stopSignTask()
	{
		if (null != signTask)
		{
			signTask.unregister();
		}
		// The task is cleared in every case, so startSignTask creates a new one next time.
		signTask = null;
	}

	@Override
	public void onNoticeLoaded(UnreadNoticeMsgResult result)
	{
		// The badge is not updated while the message tab is open.
		if (!presenter.isMessageTabSelected())
		{
			presenter.updateMessageBadge(result);
		}
	}

	@Override
	public void onPagLoaded(UnreadPagMsgResult result)
	{
		if (!presenter.isCommunityTabSelected())
		{
			presenter.updateCommunityBadge(result);
		}
	}

	@Override
	public void onPublished(PublishData data)
	{
		if (data != null && !data.isEmpty())
		{
			needRefresh = true;
		}
	}

	@Override
	public void onExit(boolean showTip)
	{
		if (showTip)
		{
			showToast(StringRes.toast_press_again_exit);
		}
		else
		{
			// During daytime, night mode is turned off before exiting, so the next start uses the
			// day theme.
			if (DaytimeUtil.isDaytime())
			{
				ThemeManager.getInstance().setNightMode(false);
			}
			finish();
		}
	}

	@Override
	protected void initData()
	{
		backPressHandler = new BackPressHandler();
		backPressHandler.setExitListener(this);
	}

	@Override
	protected void initTitleView()
	{
	}

	@Override
	public void onUrlReady(String url)
	{
		if (!isFinishing() && !StringUtils.isEmpty(url))
		{
			SignInDialog dialog = new SignInDialog(this, url, BtApp
					.getBackupDomainManager().getSignInShareText());
			dialog.setShareClickText("CLICK_MAIN_SIGN_SHARE_BY_WECHAT");
			dialog.setCancelClickText("CLICK_MAIN_SIGN_SHARE_BY_WEIBO");
			dialog.setShareEnabled(true);
			dialog.setDismissListener(new SignShareCallback(this));
			dialog.show();
			// Sign-in is recorded once the dialog has been shown, and the sign task is
			// stopped.
			BtApp.getBackupDomainManager().setSignIn(true);
			stopSignTask();
		}
	}

	@Override
	protected void initContentView()
	{
		presenter = new MainTabBar(this, findViewById(ViewIds.tab_bar));
		presenter.setTabGuard(this);
		presenter.updateAvatar(BtApp.getUserManager().getUser());
	}

	@Override
	public void onThemeChanged(int sync)
	{
		if (!isFinishing())
		{
			ViewGroup rootContainer = (ViewGroup) findViewById(ViewIds.ll_tabs);
			new ThemeBuilder(this)
					.setBackgroundForView((View) getDecorView(), AttrIds.colorPageBg)
					.setTintForView(rootContainer, AttrIds.colorTabBarBg)
					.setImageAttrInGroup(rootContainer, ViewIds.iv_tab_first,
							AttrIds.drawableTabFirst)
					.setImageAttrInGroup(rootContainer, ViewIds.iv_tab_second,
							AttrIds.drawableTabSecond)
					.setImageAttrInGroup(rootContainer, ViewIds.iv_tab_third,
							AttrIds.drawableTabThird).createHelper().setTheme(sync);
			presenter.updateAvatar(BtApp.getUserManager().getUser());
			FrameLayout frame = (FrameLayout) getWindow().getDecorView();
			// Night mode puts a color mask over the whole decor view; day mode removes it.
			if (ThemeManager.getInstance().initIfNeeded())
			{
				frame.setForeground(new ColorDrawable(getResources().getColor(
						ColorIds.NIGHT_MASK)));
			}
			else
			{
				frame.setForeground(null);
			}
		}
	}

	@Override
	protected void initTheme()
	{
		ThemeManager.getInstance().applyTheme(this);
	}

	@Override
	public boolean isMessageBlocked()
	{
		// This returns true when the user is not logged in, and also opens the login screen.
		boolean blocked = true;
		if (BtApp.getUserManager().getUser().isLogin())
		{
			blocked = false;
		}
		else
		{
			Login.start(this);
		}
		return blocked;
	}

	@Override
	public boolean isPersonalBlocked()
	{
		boolean blocked = true;
		if (BtApp.getUserManager().getUser().isLogin())
		{
			blocked = false;
		}
		else
		{
			Login.start(this);
		}
		return blocked;
	}

	@Override
	public void onBackPressed()
	{
		backPressHandler.handle();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_main);
		// handleLaunch is called with init true, so an unknown launch type selects the home tab.
		handleLaunch(true, getIntent());
		registerListeners();
		startupChecks();
	}

	@Override
	protected void onDestroy()
	{
		// unregisterListeners must pair with registerListeners in onCreate; unregisterReceiver
		// would throw if the receiver had not been registered.
		super.onDestroy();
		unregisterListeners();
		stopSignTask();
		BtApp.getUserManager().save();
		// The user cache is flushed before BtApp.release runs.
		BtApp.release();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		handleLaunch(false, intent);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		scheduleResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Unread counts are fetched again on every start, but only for a logged-in user.
		syncUserData();
	}
}
