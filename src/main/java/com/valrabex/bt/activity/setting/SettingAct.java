/*
 * Settings screen. It builds the title bar and every settings row, sends row clicks through one
 * onClick chain on view id and toggle changes through onCheckedChanged, and restyles its views
 * when ThemeManager reports a theme change. Background work goes to helper classes in this
 * package: two AsyncTasks measure and clear the cache and write into cacheSizeView, the dialog and
 * login callbacks call back into updateAccountView and logoutTaobaoSession, and an HTTP task fills
 * the recommended apps block. The activity registers with ThemeManager in onCreate and unregisters
 * in onDestroy. Enabling and disabling push use separate HTTP task ids, so a new request can abort
 * the opposite one.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.model.Session;
import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.personal.PersonalInterestInfoAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.api.SystemApi;
import com.valrabex.bt.bean.setting.RecAppResult;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.bt.theme.ThemeBuilder;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.f.theme.DecorViewHelper;
import com.valrabex.lib.zsns.store.SnsAuthStore;
import com.tencent.connect.auth.QQAuth;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置界面
 */
public class SettingAct extends BtActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ThemeChangeListener {

    private TextView accountView;
    private TextView accountNickView;
    private ShareDialog shareDialog;
    /**
     * Package-visible so CacheSizeTask and ClearCacheTask can set its text. It is assigned in
     * initContentView, so those tasks must not run before that.
     */
    TextView cacheSizeView;

    /**
     * Ids that tell HTTP requests apart in isHttpTaskRunning, abortHttpTask and executeHttpTask: 1
     * is the recommended apps load, 2 enables push and 3 disables it, so each direction can be
     * checked or aborted on its own.
     */
    private final int recAppTaskId = 1;
    private final int pushEnableTaskId = 2;
    private final int pushDisableTaskId = 3;

    /**
     * The badgeUrl extra is read back in onClick when the achievement row is tapped, and it is
     * opened only if it is non-empty.
     */
    public static void start(Activity activity, String badgeUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingAct.class);
        intent.putExtra("badgeUrl", badgeUrl);
        activity.startActivity(intent);
    }

    /**
     * A null session or one that is not logged in shows the login label and an empty nickname.
     * Otherwise the logout label is shown with the user's nick, which is empty when the session
     * has no user. LogoutConfirmListener calls this with null, and TaobaoLoginCallback calls it
     * with the new session.
     */
    void updateAccountView(Session session) {
        if (session == null || !session.isLogin()) {
            accountView.setText("淘宝快捷登录");
            accountNickView.setText("");
        } else {
            accountView.setText("注销淘宝帐号");
            accountNickView.setText(session.getUser() == null ? "" : session.getUser().nick);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.settingActivity);
        // Registration is paired with removeListener in onDestroy, so the manager stops calling
        // this activity once it is destroyed.
        ThemeManager.getInstance().addListener(this);
        // The recommended apps request starts right after the layout is set, because its callback
        // looks up recAppLayout in this layout.
        loadRecApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().removeListener(this);
    }

    /**
     * Sends the push on or off request only when the network is available. A direction is skipped
     * while its own task is still running; otherwise the opposite task is aborted first. For
     * example, turning push on and then quickly off aborts task 2 and leaves only task 3 running.
     * No callback is passed, so the response is not handled here.
     */
    private void updatePushSetting(boolean enable) {
        if (!DeviceUtil.isNetworkUnavailable()) {
            if (enable && !isHttpTaskRunning(pushEnableTaskId)) {
                abortHttpTask(pushDisableTaskId);
                executeHttpTask(pushEnableTaskId, SystemApi.deviceActivationWithPush(enable), null);
            } else if (!enable && !isHttpTaskRunning(pushDisableTaskId)) {
                abortHttpTask(pushEnableTaskId);
                executeHttpTask(pushDisableTaskId, SystemApi.deviceActivationWithPush(enable), null);
            }
        }
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();

        TextView middleView = addTitleMiddleTextView("设置");
        // The id lets onThemeChanged find this view and recolor it as titleText.
        middleView.setId(ViewIds.titleText);
        FontManager.applyRegularFont(middleView);
        // A long press on the title shows debug info in a toast.
        middleView.setOnLongClickListener(new TitleLongClickListener(this));

        TextView contributeBtn = addTitleRightTextView("投稿", new ContributeClickListener(this));
        FontManager.applyRegularFont(contributeBtn);
    }

    @Override
    protected void initContentView() {
        findViewById(ViewIds.achievementItem).setOnClickListener(this);
        findViewById(ViewIds.editInterestItem).setOnClickListener(this);
        findViewById(ViewIds.shareAppItem).setOnClickListener(this);
        View clearCacheView = findViewById(ViewIds.clearCacheItem);
        clearCacheView.setOnClickListener(this);
        cacheSizeView = (TextView) clearCacheView.findViewById(ViewIds.cacheSizeText);
        // The size is computed only after cacheSizeView is assigned, because CacheSizeTask writes
        // into it.
        refreshCacheSize();
        findViewById(ViewIds.feedbackItem).setOnClickListener(this);
        findViewById(ViewIds.faqItem).setOnClickListener(this);
        TextView joinUsView = (TextView) findViewById(ViewIds.joinUsItem);
        // The join us label is built from a format string filled with the app name.
        joinUsView.setText(getString(StringRes.joinUsFormat, getString(StringRes.appName)));
        joinUsView.setOnClickListener(this);
        // AppConfig flags control several rows: join us follows weChatEnabled, the push row and
        // divider follow weiboEnabled, and the Taobao row and divider follow qqEnabled. For
        // version checking, only the divider follows umengEnabled, while the row itself stays
        // visible.
        setViewVisible(joinUsView, AppConfig.weChatEnabled);
        View checkVersionView = findViewById(ViewIds.checkVersionItem);
        checkVersionView.setOnClickListener(this);
        ((TextView) checkVersionView.findViewById(ViewIds.versionText)).setText(getString(StringRes.versionFormat, AppInfoUtil.getVersionName()));
        setViewVisible(findViewById(ViewIds.checkVersionDivider), AppConfig.umengEnabled);

        View pushToggleView = findViewById(ViewIds.pushItem);
        setViewVisible(pushToggleView, AppConfig.weiboEnabled);
        setViewVisible(findViewById(ViewIds.pushDivider), AppConfig.weiboEnabled);
        ToggleButton pushToggle = (ToggleButton) pushToggleView.findViewById(ViewIds.pushToggle);
        // The toggle starts from the stored push state. The listener is attached after setChecked,
        // so the initial value does not fire onCheckedChanged.
        pushToggle.setChecked(BtApp.getUserManager().isPushEnabled());
        pushToggle.setOnCheckedChangeListener(this);

        ToggleButton nightToggle = (ToggleButton) findViewById(ViewIds.nightModeToggle);
        // The boolean returned by initIfNeeded sets the toggle's starting state, and the listener
        // is again attached afterwards for the same reason.
        nightToggle.setChecked(ThemeManager.getInstance().initIfNeeded());
        nightToggle.setOnCheckedChangeListener(this);

        View taoIdView = findViewById(ViewIds.taobaoItem);
        taoIdView.setOnClickListener(this);
        setViewVisible(taoIdView, AppConfig.qqEnabled);
        setViewVisible(findViewById(ViewIds.taobaoDivider), AppConfig.qqEnabled);
        accountView = (TextView) taoIdView.findViewById(ViewIds.taobaoAccountText);
        accountNickView = (TextView) taoIdView.findViewById(ViewIds.taobaoNickText);
        // The initial account text comes from the current Taobao session, which is null when the
        // login service is unavailable.
        updateAccountView(getTaobaoSession());
        findViewById(ViewIds.logoutItem).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is handed to the SDK's CallbackContext.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The stored push status always follows the toggle. Starting or stopping the push service
        // and the server request happen only when AppConfig.isShareEnabled() is true.
        if (buttonView.getId() == ViewIds.pushToggle) {
            BtApp.getUserManager().setPushStatus(isChecked);
            if (AppConfig.isShareEnabled()) {
                if (isChecked) {
                    MiPushReceiver.startPushService(getApplicationContext());
                } else {
                    MiPushReceiver.stopPushService(getApplicationContext());
                }
                updatePushSetting(isChecked);
            }
        } else if (buttonView.getId() == ViewIds.nightModeToggle) {
            // isChecked is not used here; toggleTheme receives only the activity.
            ThemeManager.getInstance().toggleTheme(this);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_SETTING_NIGHT_SWIFT");
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch performs its action and then records a named event through trackEvent.
        if (v.getId() == ViewIds.achievementItem) {
            // With an empty badge URL, nothing opens, but the event is still recorded.
            String weixinBadgeUrl = getIntent().getStringExtra("badgeUrl");
            if (!StringUtils.isEmpty(weixinBadgeUrl)) {
                BrowserActivity.startActivity(this, weixinBadgeUrl);
            }
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_SETTING_ACHIEVEMENT");
        } else if (v.getId() == ViewIds.editInterestItem) {
            PersonalInterestInfoAct.launch(this, true);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_SETTING_EDIT_INTEREST");
        } else if (v.getId() == ViewIds.shareAppItem) {
            showShareDialog();
            trackEvent("click_APPSHAR");
        } else if (v.getId() == ViewIds.clearCacheItem) {
            clearCache();
            trackEvent("click_ClearCache");
        } else if (v.getId() == ViewIds.feedbackItem) {
            FeedbackActivity.start(this);
            trackEvent("clickFeedback");
        } else if (v.getId() == ViewIds.faqItem) {
            BrowserActivity.startActivity(this, "http://m.app.example/appview/app_help.html", "常见问题");
            trackEvent("click_FAQ");
        } else if (v.getId() == ViewIds.joinUsItem) {
            BrowserActivity.startActivity(this, "http://m.app.example/appview/jobs.html", "加入我们");
            trackEvent("click_JoinUs");
        } else if (v.getId() == ViewIds.checkVersionItem) {
            checkUpdate();
            trackEvent("click_CheckVersion");
        } else if (v.getId() == ViewIds.taobaoItem) {
            toggleTaobaoLogin();
            trackEvent("click_TaobaoID");
        } else if (v.getId() == ViewIds.logoutItem) {
            logout();
            trackEvent("click_LoginOut");
        }
    }

    /**
     * The share dialog is created once and reused. show is skipped while it is already showing, so
     * repeated taps do not stack it.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = ActionDialogs.createShareDialog(this, ShareDialog.TYPE_DEFAULT, new ShareDialogListener(this));
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * A new task is created on each call, because an AsyncTask instance can be executed only once.
     */
    private void refreshCacheSize() {
        new CacheSizeTask(this).execute();
    }

    private void clearCache() {
        new ClearCacheTask(this).execute();
    }

    /**
     * Sets up the Umeng agent for a manual check: updates on any network, no automatic popup,
     * download and dialog listeners cleared, and UpdateResponseListener to handle the answer.
     * update then starts the check.
     */
    private void checkUpdate() {
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setDownloadListener(null);
        UmengUpdateAgent.setDialogListener(null);
        UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
        UmengUpdateAgent.update(getApplicationContext());
    }

    /**
     * 注销
     */
    private void logout() {
        // Clears state in this order: the push alias when sharing is enabled, QQ auth, stored SNS
        // auth and user info, the app cache, cache files through startCacheCleanTask, the local
        // user, and the Taobao session.
        if (AppConfig.isShareEnabled()) {
            MiPushReceiver.unsetAliasUserIdIfLogin(getApplicationContext());
        }
        QQAuth qqAuth = QQAuth.createInstance(AppConfig.qqAppId, this);
        qqAuth.logout(getApplication());
        SnsAuthStore.getInstance(this).clearAuthInfo();
        SnsAuthStore.getInstance(this).clearUserInfo();
        BtApp.getCacheManager().clear();
        startCacheCleanTask();
        BtApp.getUserManager().clearUser();
        logoutTaobaoSession();
        // Other components can listen for the logout action. The broadcast goes out after local
        // state is cleared, and finish closes this screen last.
        sendLogoutBroadcast();
        finish();
    }

    /**
     * Does nothing when the Alibaba login service is missing. Otherwise it shows the login UI when
     * there is no logged-in session, or the logout confirmation dialog when there is one.
     */
    private void toggleTaobaoLogin() {
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        if (loginService != null) {
            Session session = loginService.getSession();
            if (session == null || !session.isLogin()) {
                loginService.showLogin(this, new TaobaoLoginCallback(this));
            } else {
                showTaobaoLogoutDialog();
            }
        }
    }

    private void showTaobaoLogoutDialog() {
        ActionDialogs.createTaobaoLogoutDialog(this, new LogoutConfirmListener(this), new CancelDialogListener(this)).show();
    }

    /**
     * Package-visible for LogoutConfirmListener and also called from logout. It calls the SDK
     * logout only for a logged-in session, and it passes a callback that ignores the result.
     */
    final void logoutTaobaoSession() {
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        Session session = loginService == null ? null : loginService.getSession();
        if (session != null && session.isLogin()) {
            loginService.logout(this, new EmptyLogoutCallback(this));
        }
    }

    private Session getTaobaoSession() {
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        return loginService == null ? null : loginService.getSession();
    }

    private void sendLogoutBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bt.logout");
        // The msg extra is always an empty string.
        intent.putExtra("msg", "");
        sendBroadcast(intent);
    }

    private void loadRecApps() {
        executeHttpTask(recAppTaskId, SystemApi.syncDownData(), new RecAppResultCallback(this, RecAppResult.class));
    }

    /**
     * Runs a RequestTask asynchronously with empty params and ClearCacheTaskCallback, whose
     * background step deletes the file it is given.
     */
    private void startCacheCleanTask() {
        RequestTask task = new RequestTask();
        task.setAsync(true);
        task.setParams(RequestParams.create());
        task.setCallback(new ClearCacheTaskCallback(this));
        task.execute();
    }

    /**
     * Shared by the AppConfig-driven rows in initContentView; hiding goes through
     * ViewUtil.goneView.
     */
    public void setViewVisible(View view, boolean visible) {
        if (visible) {
            ViewUtil.showView(view);
        } else {
            ViewUtil.goneView(view);
        }
    }

    @Override
    public void onThemeChanged(int themeId) {
        // Theme changes are ignored while the activity is finishing, because the listener is
        // removed only in onDestroy.
        if (isFinishing()) {
            return;
        }
        // The title bar background is set directly. Every other view is restyled by id through
        // ThemeBuilder, whose helper also updates the decor view target and then applies themeId.
        final DecorViewHelper decorHelper = new DecorViewHelper(getDecorView());
        getTitleView().setBackgroundResource(ThemeHelper.resolveAttrResourceId(getTheme(), AttrIds.titleBarBackground));
        new ThemeBuilder(this)
                .setBackgroundForView((View) getDecorView(), AttrIds.windowBackground)
                .setTextColorAttr(ViewIds.titleText, AttrIds.titleTextColor)
                .setBackgroundAttr(ViewIds.settingContent, AttrIds.contentBackground)
                .setTintAttr(ViewIds.achievementItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.editInterestItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.shareAppItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.clearCacheItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.feedbackItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.faqItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.joinUsItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.checkVersionItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.pushItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.pushToggle, AttrIds.toggleBackground)
                .setTintAttr(ViewIds.nightModeItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.nightModeToggle, AttrIds.toggleBackground)
                .setTintAttr(ViewIds.taobaoItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.recAppLayout, AttrIds.recAppBackground)
                .setTintAttr(ViewIds.recAppMoreText, AttrIds.itemBackground)
                .setTintAttr(ViewIds.logoutItem, AttrIds.itemBackground)
                .setTintAttr(ViewIds.appIconImage, AttrIds.imagePlaceholder)
                .setTextColorAttr(ViewIds.achievementItem, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.editInterestItem, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.shareAppItem, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.clearCacheLabel, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.feedbackItem, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.faqItem, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.joinUsItem, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.checkVersionLabel, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.pushLabel, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.nightModeLabel, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.taobaoAccountText, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.recAppTitle, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.recAppMoreText, AttrIds.primaryTextColor)
                .setTextColorAttr(ViewIds.appSloganText, AttrIds.primaryTextColor)
                .setBackgroundAttr(ViewIds.topDivider, AttrIds.dividerColor)
                .setBackgroundAttr(ViewIds.pushDivider, AttrIds.dividerColor)
                .setBackgroundAttr(ViewIds.recAppMoreDivider, AttrIds.dividerColor)
                .addTarget(decorHelper)
                .createHelper()
                .setTheme(themeId);
    }
}
