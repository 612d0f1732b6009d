package com.valrabex.Better.act.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.R;
import com.valrabex.Better.bean.personal.UserUnreadMsg;
import com.valrabex.Better.api.ApiUrls;
import com.valrabex.Better.data.account.Account;
import com.valrabex.Better.data.account.AccountListener;
import com.valrabex.Better.util.PushNotifier;
import com.valrabex.Better.push.MiPushMsg;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.umeng.update.UmengUpdateAgent;

/**
 * Main screen. It hosts the tab layout, routes launch intents by their "launcherType" extra, and
 * closes itself when the logged-in account goes away or changes.
 */
public class MainAct extends JzydFragmentActivity implements com.rentalor.animation.ExitListener, MainCallback, AccountListener {

    MainLayout layout;
    private com.rentalor.animation.BackPressHandler exitHelper;

    @Override
    protected void initData() {
        exitHelper = new com.rentalor.animation.BackPressHandler();
        exitHelper.setExitListener(this);
    }


    @Override
    public void onExit(boolean isHit) {
        // BackPressHandler reports a first back press as a hit, which only shows a tip. A back press
        // that is not a hit finishes the activity.
        if (isHit) {
            showToast(R.string.toast_exit_tip);
        } else {
            finish();
        }
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        layout = new MainLayout(this, findViewById(R.id.flRoot));
        layout.setCallback(this);
        layout.updateAccount(BetterApp.getInstance().getAccount());
    }

    @Override
    public boolean handleBack(int whichBack) {
        return false;
    }


    @Override
    public void onAccountAvaterChanged(Account acount) {
        layout.updateAccount(acount);
    }

    @Override
    public void onAccountLoginChanged(Account acount) {
        // A logout (null account) or a switch to another user closes the main screen, so no tab
        // keeps showing data from the previous user.
        if (acount == null || acount.isUserChanged()) {
            finish();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        exitHelper.handle();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.valrabex.lib.stat.StatAgent.setDebug(BetterApp.isDebug());
        setContentView(R.layout.act_main);
        BetterApp.getInstance().addAccountListener((AccountListener) this);
        // The layout has to exist before this call, because handleLaunchIntent builds the tabs
        // when called from onCreate. initContentView is assumed to have run by now.
        handleLaunchIntent(true, getIntent());
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BetterApp.getInstance().removeAccountListener(this);
        // Destroying the main screen is treated as leaving the app.
        BetterApp.onAppExit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch while this activity already exists arrives here. Tabs are already built, so
        // only the launch type is handled.
        handleLaunchIntent(false, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUnreadMsg();
    }

    //type:0非初始化 1 包含push 2 包含活动 3 回到心愿tab
    private void handleLaunchIntent(boolean isOnCreate, Intent intent) {
        if (isOnCreate) {
            layout.initTabs();
        }
        int type = intent.getIntExtra("launcherType", -1);
        if (type == 1) {
            // getPushMsg returns null when the extra is missing or fails to deserialize, and the
            // getType call below then throws.
            MiPushMsg pushEntity = getPushMsg(intent);
            PushNotifier.dispatch(this, pushEntity.getType(), pushEntity.getExtend(), pushEntity.getTitle());
        } else if (type == 2) {
            String activityUrl = intent.getStringExtra("url");
            // A non-empty url currently triggers nothing.
            if (!StringUtils.isEmpty((CharSequence) activityUrl)) {
            }
        } else if (type == 3) {
            layout.showWishTab();
        }
    }


    /**
     * Errors while reading the extra are reported to stats rather than thrown, so the caller
     * receives null.
     */
    private MiPushMsg getPushMsg(Intent intent) {
        MiPushMsg pushMsg = null;
        try {
            pushMsg = (MiPushMsg) intent.getSerializableExtra("pushEntity");
        } catch (Throwable e) {
            com.valrabex.lib.stat.StatAgent.reportError(BetterApp.getContext(), e.getMessage() + " getMiPushMsg method");
        }
        return pushMsg;
    }


    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainAct.class);
        //指定是从什么入口启动的
        intent.putExtra("launcherType", 0);
        activity.startActivity(intent);
    }


    public static void startWithUrl(Activity activity, String adHomeUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, MainAct.class);
        //指定是从什么入口启动的
        intent.putExtra("launcherType", 2);
        intent.putExtra("url", adHomeUrl);
        activity.startActivity(intent);
    }

    public static void startFromPush(Context activity, MiPushMsg miPushMsg) {
        Intent intent = new Intent();
        // The caller may be a non-activity Context, such as a push receiver, which needs a new
        // task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(activity, MainAct.class);
        //指定是从什么入口启动的
        intent.putExtra("launcherType", 1);
        intent.putExtra("pushEntity", miPushMsg);
        activity.startActivity(intent);
    }


    public static void startMainTab(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainAct.class);
        //指定是从什么入口启动的
        intent.putExtra("launcherType", 3);
        activity.startActivity(intent);
    }


    private void checkUpdate() {
        // Updates are checked on any network, and the prompt is shown automatically with no
        // listener.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.update(getApplicationContext());
    }


    private void checkUnreadMsg() {
        // Runs on every resume, but only when logged in, when no unread mark is showing yet, and
        // when task 12 is not already in flight, so requests never pile up.
        if (BetterApp.getInstance().getAccount().isLogin() && !layout.hasUnreadMsg() && !isHttpTaskRunning(12)) {
            executeHttpTask(12, ApiUrls.getUnreadMsgParams(), new UnreadMsgCallback(this, UserUnreadMsg.class));
        }
    }

}
