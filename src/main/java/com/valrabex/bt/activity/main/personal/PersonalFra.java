/*
 * Shows the signed-in user's profile page and drives the avatar change as a chain of callbacks. A
 * picked image path arrives in onActivityResult, onAvatarPicked requests an upload token,
 * AvatarTokenCallback hands it to uploadAvatarToQiniu, QiniuUploadHandler calls
 * requestAvatarUpload once the upload completes, and AvatarUploadCallback applies the new avatar
 * and shows a brief dialog that DismissDialogTask closes. The helper classes reach back into the
 * fragment's package-private methods and its inherited userInfo and personalInfoView. The fragment
 * also keeps the follow count in step with FollowCache, re-themes its views on ThemeManager
 * changes, and routes title and item clicks to other screens.
 */
package com.valrabex.bt.activity.main.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.NumberUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalOrderListAct;
import com.valrabex.bt.activity.setting.SettingAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.bean.publish.pimage.PImageQiniuInfo;
import com.valrabex.bt.cache.follow.FollowCache;
import com.valrabex.bt.cache.follow.FollowInfo;
import com.valrabex.bt.cache.follow.FollowListener;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.fragment.personal.base.BasePersonalFra;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.manager.LaunchConfigManager;
import com.valrabex.bt.theme.ThemeBuilder;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.http.CacheEntry;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.HashMap;

/**
 * Listens to its own views, to theme changes and to follow changes; the last two registrations are
 * made in onActivityCreated and removed in onDestroy.
 */
public class PersonalFra extends BasePersonalFra implements View.OnClickListener, ThemeChangeListener, FollowListener {

    /**
     * Request code 21, which PersonalMenuClickListener passes to the photo picker;
     * onActivityResult matches it and reads the picked path from the avatarPath extra.
     */
    private final int avatarRequestCode = 0x15;
    /**
     * Request code 2, which PersonalMenuClickListener passes to the edit-info screen; its result
     * carries the new nickname and sign.
     */
    private final int nicknameRequestCode = 0x02;

    public PersonalFra() {
        super();
    }

    /**
     * Sends an implicit broadcast with action com.valrabex.bt.user.change.info after the stored
     * user changes, so registered parts of the app can refresh; it carries no extras.
     */
    private void sendUserChangeBroadcast() {
        Intent userIntent = new Intent();
        userIntent.setAction("com.valrabex.bt.user.change.info");
        getActivity().sendBroadcast(userIntent);
    }

    /**
     * Creates the fragment through Fragment.instantiate with an empty argument Bundle, so the
     * public no-argument constructor is required.
     */
    public static PersonalFra newInstance(Context context) {
        return (PersonalFra) instantiate(context, PersonalFra.class.getName(), new Bundle());
    }

    /**
     * Second server step, run after the Qiniu upload completes: it reports the uploaded picture
     * sources with the current access token as request 0x02, and AvatarUploadCallback handles the
     * reply using the local path.
     */
    void requestAvatarUpload(PImageQiniuInfo response, final String path) {
        request(0x02, UserApi.sendAvatarCallback(BtApp.getUserManager().getUser().getAccess_token(), response.getPic_sources()), new AvatarUploadCallback(this, String.class, path));
    }

    /**
     * First upload step. tokenResponse is the server reply to getAvatarToken, which holds the
     * storage key and upload token; path is the local image file, and user supplies the access
     * token sent with the upload.
     */
    void uploadAvatarToQiniu(String tokenResponse, final String path, final User user) {
        //解析 token
        try {
            PImageQiniuInfo response = JSON.parseObject(tokenResponse, PImageQiniuInfo.class);
            String key = response.getKey();
            String qiniuToken = response.getToken();

            // Extra parameters attached to the upload through UploadOptions, carrying the user's
            // access token and client fields along with the file.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("x:oauth_token", user.getAccess_token());
            params.put("x:client_id", "YOUR_CLIENT_ID");
            params.put("x:client_secret", "YOUR_CLIENT_SECRET");

            // A new UploadManager is built for each upload, with FixedZone set to the single host
            // in AppConfig.qiniuUploadHost.
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{AppConfig.qiniuUploadHost})).build());
            // The upload runs asynchronously: QiniuUploadHandler continues the chain on
            // completion, and QiniuProgressListener only logs progress. UploadOptions gets no mime
            // type, no CRC check and no cancellation signal.
            uploadManager.put(path, key, qiniuToken, new QiniuUploadHandler(this, response, path),
                    new UploadOptions(params, null, false, new QiniuProgressListener(this), null));
        } catch (Exception e) {
            // A parse failure or an exception while setting up the upload ends the chain here;
            // nothing is uploaded and no server request follows.
            e.printStackTrace();
        }


    }

    /**
     * Read-modify-write of the stored user. The avatar is set on the user manager's copy and saved
     * back with setUser before the broadcast, so listeners that read the user see the new value.
     */
    final void updateAvatar(String newAvatar) {
        User user = BtApp.getUserManager().getUser();
        user.setAvatar(newAvatar);
        BtApp.getUserManager().setUser(user);
        sendUserChangeBroadcast();
    }

    /**
     * Option order matters: PersonalMenuClickListener acts on index 0 (avatar) and index 1
     * (nickname and sign), and index 2, cancel, only dismisses.
     */
    private void showAvatarOptionsDialog() {
        String[] titles = new String[]{"修改头像", "修改昵称和个性签名", "取消"};
        OptionListDialog dialog = ActionDialogs.showOptionDialog(getActivity(), titles);
        dialog.setListener(new PersonalMenuClickListener(this, dialog));
    }

    /**
     * Shows the themed brief dialog that confirms a successful avatar change and closes it about
     * one second later.
     */
    final void showBriefDialog() {
        int resId = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.briefDialogTheme);
        final Dialog dialog = ActionDialogs.createBriefDialog(getActivity(), resId);
        dialog.show();
        // new Handler() binds to the calling thread's Looper, and DismissDialogTask runs on that
        // Looper after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new DismissDialogTask(this, dialog), 1000);
    }

    /**
     * Keeps the displayed follow count in step with follow changes from FollowCache without
     * reloading the profile.
     */
    @Override
    public void onChanged(FollowInfo info) {
        // Skips when the fragment is finishing or no profile has loaded, since there is no count
        // to adjust.
        if (isFinishing() || info == null || userInfo == null) {
            return;
        }
        // Type "1" counts as a new follow and adds one; any other type removes one. For example,
        // attentions "12" becomes "13" on a follow and "11" otherwise. A value that doesn't parse
        // starts from the fallback 0, giving "1" or "-1".
        if ("1".equals(info.getAttrFollowType())) {
            int i = NumberUtil.parseInt(userInfo.getAttentions(), 0);
            userInfo.setAttentions((++i) + "");
        } else {
            int i = NumberUtil.parseInt(userInfo.getAttentions(), 0);
            userInfo.setAttentions((--i) + "");
        }
        // Rebinds the info view with the edited userInfo so the new count shows.
        refreshInfoView(userInfo);
    }

    /**
     * Whenever a profile loads, its avatar is copied into the stored user and broadcast, even when
     * the base check reports the data invalid; the base result is returned unchanged.
     */
    @Override
    protected boolean isValidData(UserInfo items) {
        boolean succes = super.isValidData(items);
        if (items != null) {
            updateAvatar(items.getAvatar());
        }
        return succes;
    }

    /**
     * The cached profile is keyed by the getUserInfo request with an empty argument and decoded as
     * UserInfo.
     */
    @Override
    protected CacheEntry readCache(Object... param) {
        return new CacheEntry(UserApi.getUserInfo(""), UserInfo.class);
    }

    /**
     * Adds the order and setting icons to the title bar, resolving each drawable from the current
     * theme; onClick and onThemeChanged look up the ids set here.
     */
    @Override
    protected void initListeners() {
        int resIdLeft = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.orderIcon);
        int resIdRight = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.settingIcon);
        addIconButton(resIdLeft, (View.OnClickListener) this).setId(ViewIds.titleOrderButton);
        addIconButton(resIdRight, (View.OnClickListener) this).setId(ViewIds.titleSettingButton);
        // The gift mall and invitation rows also route through onClick.
        findView(ViewIds.giftMallItem).setOnClickListener(this);
        findView(ViewIds.invitationItem).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Hides the base page's extra view after the base setup has run.
        hideExtraView();
    }

    /**
     * Starts the avatar change with request 0x01 for an upload token; the user captured here is
     * the one whose access token goes with the Qiniu upload.
     */
    public void onAvatarPicked(String path) { //接受图库拾取的图片
        final User credential = BtApp.getUserManager().getUser();
        request(0x01, UserApi.getAvatarToken(credential.getAccess_token()), new AvatarTokenCallback(this, String.class, path, credential));
    }


    /**
     * Reapplies theme attributes to the title buttons, the info block, each section row, the gift
     * mall and invitation items, and the bottom panel, then refreshes them for the theme id.
     */
    @Override

    public void onThemeChanged(int id) {
        // Theme events can arrive after the fragment has begun to finish; its views aren't touched
        // then.
        if (isFinishing()) {
            return;
        }
        // Colors in the info block are looked up inside PersonalInfoView's content view, while
        // section rows are looked up in the whole decor view.
        ViewGroup pInfoContaner = (ViewGroup) personalInfoView.getContentView();

        new ThemeBuilder(this)
                .setBackgroundForView((View) getDecorView(), AttrIds.pageBackground)
                .setImageAttrInGroup(getDecorView(), ViewIds.titleOrderButton, AttrIds.orderIcon)
                .setImageAttrInGroup(getDecorView(), ViewIds.titleSettingButton, AttrIds.settingIcon)

                //个人信息
                .setBackgroundForView((View) pInfoContaner, AttrIds.infoBackground)
                .setTextColorInGroup(pInfoContaner, ViewIds.infoAvatar, AttrIds.primaryTextColor)
                .setTextColorInGroup(pInfoContaner, ViewIds.infoAvatarLayout, AttrIds.primaryTextColor)
                .setTextColorInGroup(pInfoContaner, ViewIds.infoNickname, AttrIds.primaryTextColor)
                .setTextColorInGroup(pInfoContaner, ViewIds.infoFollowCount, AttrIds.primaryTextColor)

                .setTextColorInGroup(pInfoContaner, ViewIds.infoFansCount, AttrIds.primaryTextColor)
                .setTextColorInGroup(pInfoContaner, ViewIds.infoSign, AttrIds.secondaryTextColor)
                .setTextColorInGroup(pInfoContaner, ViewIds.infoFollowLabel, AttrIds.secondaryTextColor)
                .setTextColorInGroup(pInfoContaner, ViewIds.infoFansLabel, AttrIds.secondaryTextColor)

                .setBackgroundInGroup(getDecorView(), ViewIds.sectionOneFirstRow, AttrIds.sectionFirstRowBackground).setTextColorInGroup(getDecorView(), ViewIds.sectionOneFirstRow, AttrIds.primaryTextColor)
                .setBackgroundInGroup(getDecorView(), ViewIds.sectionOneSecondRow, AttrIds.sectionRowBackground).setTextColorInGroup(getDecorView(), ViewIds.sectionOneSecondRow, AttrIds.primaryTextColor)
                .setBackgroundInGroup(getDecorView(), ViewIds.sectionOneThirdRow, AttrIds.sectionRowBackground).setTextColorInGroup(getDecorView(), ViewIds.sectionOneThirdRow, AttrIds.primaryTextColor)
                .setBackgroundInGroup(getDecorView(), ViewIds.sectionTwoFirstRow, AttrIds.sectionFirstRowBackground).setTextColorInGroup(getDecorView(), ViewIds.sectionTwoFirstRow, AttrIds.primaryTextColor)

                .setBackgroundInGroup(getDecorView(), ViewIds.sectionTwoSecondRow, AttrIds.sectionRowBackground).setTextColorInGroup(getDecorView(), ViewIds.sectionTwoSecondRow, AttrIds.primaryTextColor)
                .setBackgroundInGroup(getDecorView(), ViewIds.sectionTwoThirdRow, AttrIds.sectionRowBackground).setTextColorInGroup(getDecorView(), ViewIds.sectionTwoThirdRow, AttrIds.primaryTextColor)

                .setBackgroundInGroup(getDecorView(), ViewIds.sectionThreeFirstRow, AttrIds.sectionFirstRowBackground).setTextColorInGroup(getDecorView(), ViewIds.sectionThreeFirstRow, AttrIds.primaryTextColor)

                // 礼品兑换和 邀请码兑换
                .setBackgroundInGroup(getDecorView(), ViewIds.giftMallItem, AttrIds.sectionRowBackground).setTextColorInGroup(getDecorView(), ViewIds.giftMallItem, AttrIds.primaryTextColor)
                .setBackgroundInGroup(getDecorView(), ViewIds.invitationItem, AttrIds.sectionRowBackground).setTextColorInGroup(getDecorView(), ViewIds.invitationItem, AttrIds.primaryTextColor)

                .setBackgroundInGroup(getDecorView(), ViewIds.bottomPanel, AttrIds.bottomPanelBackground)
                .createHelper()
                .refreshTheme(id);
    }

    /**
     * Registers with the FollowCache and ThemeManager singletons once the activity exists.
     * onDestroy removes both, so neither keeps calling a destroyed fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FollowCache.getInstance().addListener(this);
        ThemeManager.getInstance().addListener(this);
    }

    /**
     * Handles the two screens started from the options menu; a cancelled result or missing data
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == avatarRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // The picked path starts the upload chain.
            onAvatarPicked(data.getStringExtra("avatarPath"));
        } else if (requestCode == nicknameRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Applies the edited nickname and sign to userInfo and rebinds the info view.
            userInfo.setNickname(data.getStringExtra("nickname"));
            userInfo.setUser_sign(data.getStringExtra("sign"));
            personalInfoView.bindUser(userInfo);
        }
    }

    /**
     * Base handling runs first. The title order and setting buttons and the two web items are then
     * matched by view id; each opens its screen and sends one tracking event.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == ViewIds.titleOrderButton) {
            PersonalOrderListAct.launch(getActivity());
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ORDER");
        } else if (v.getId() == ViewIds.titleSettingButton) {
            // Passes the badge url, or an empty string if no profile has loaded yet.
            SettingAct.start(getActivity(), userInfo == null ? "" : userInfo.getBadge_url());
            trackEvent("clickSetting");
        } else if (v.getId() == ViewIds.giftMallItem) {
            // Both web items open BrowserActivity with a url from LaunchConfigManager and a fixed
            // title.
            BrowserActivity.startActivity(getActivity(), LaunchConfigManager.getInstance(getActivity()).getPointStoreUrl(), "礼品兑换");
            trackEvent("CLICK_MAIN_TAB_PERSONAL_GIFT_MALL");
        } else if (v.getId() == ViewIds.invitationItem) {
            BrowserActivity.startActivity(getActivity(), LaunchConfigManager.getInstance(getActivity()).getInvitationUrl(), "邀请码兑换");
            trackEvent("CLICK_MAIN_TAB_PERSONAL_INVITATION");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listeners added in onActivityCreated.
        FollowCache.getInstance().removeListener(this);
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onWidgetViewClick(View v) {
        super.onWidgetViewClick(v);
        // The avatar, the info area and the nickname and sign (PersonalInfoView's views) open the
        // same options menu.
        if (v.getId() == ViewIds.user_avatar || v.getId() == ViewIds.info_layout || v.getId() == ViewIds.nickname || v.getId() == ViewIds.user_sign) {
            showAvatarOptionsDialog();
        }
    }
}
