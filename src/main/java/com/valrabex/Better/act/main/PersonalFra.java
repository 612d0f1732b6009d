/*
 * Shows the current account's profile page. When its activity is created it registers with the
 * user-follow and product event buses and starts a frame refresh. That refresh requests a User,
 * and invalidateContent passes it to the PersonalPresenter header, the nickname text and the
 * shared Account. Follow and wish-follow events change the cached User and redraw the header. An
 * avatar change shows a loading dialog and sends HTTP task 1 for a token. uploadToQiniu parses a
 * token JSON string and uploads the local file, and uploadAvatar sends task 2 with the token's
 * picture source. Nickname and signature edits come back through onActivityResult.
 */
package com.valrabex.Better.act.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.R;
import com.valrabex.Better.act.personal.PersonalBaseFra;
import com.valrabex.Better.act.personal.PersonalFansAct;
import com.valrabex.Better.act.personal.PersonalFollowAct;
import com.valrabex.Better.act.personal.SettingAct;
import com.valrabex.Better.act.wish.WishEditAct;
import com.valrabex.Better.dialog.ListDialog;
import com.valrabex.Better.dialog.LoadingDialog;
import com.valrabex.Better.bean.personal.User;
import com.valrabex.Better.bean.personal.UserDynamic;
import com.valrabex.Better.bean.qinu.QinuToken;
import com.valrabex.Better.bean.wish.Wish;
import com.valrabex.Better.api.ApiUrls;
import com.valrabex.Better.data.account.Account;
import com.valrabex.Better.event.user.UserFollowListener;
import com.valrabex.Better.event.user.UserFollowManager;
import com.valrabex.Better.event.product.ProductEventBus;
import com.valrabex.Better.event.product.ProductListener;
import com.valrabex.Better.util.DialogFactory;

import java.util.HashMap;

public class PersonalFra extends PersonalBaseFra<User> implements UserFollowListener, ProductListener {

    /**
     * Last profile accepted by invalidateContent. Follow events change it in place and do nothing
     * while it is null.
     */
    private User user;
    private ImageView createWishButton, settingButton;
    /**
     * Created in createHeaderWidget. refreshPresenter checks it for null, but invalidateContent
     * and the request-42 branch call it directly, so they expect the header to exist already.
     */
    PersonalPresenter presenter;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * Built with Fragment.instantiate and an empty argument Bundle, not with a direct constructor
     * call.
     */
    public static PersonalFra newInstance(Context c) {
        return (PersonalFra) Fragment.instantiate(c, PersonalFra.class.getName(), new Bundle());
    }


    /**
     * Sends HTTP task 2 with parameters built from the token's picture source. TokenCallback
     * receives the local path and String as the result type.
     */
    void uploadAvatar(final QinuToken qinuToken, String path) {
        executeHttpTask(2, ApiUrls.getModifyAvatarParams(qinuToken.getPic_sources()), new TokenCallback(this, String.class, path));
    }


    /**
     * Parses s into a token and uploads the file at avatarPath under the token's key and token.
     * The account access token goes along as an extra header. Any exception, including a JSON
     * parse failure, closes the loading dialog and is only printed, so the avatar change stops
     * without further notice.
     */
    void uploadToQiniu(String s, String avatarPath, Account account) {
        try {
            QinuToken tokenModel = JSON.parseObject(s, QinuToken.class);
            String key = tokenModel.getKey();
            String token = tokenModel.getToken();
            //define upload params
            HashMap<String, String> headerAddition = new HashMap<>();
            headerAddition.put("x:oauth_token", account.getAccessToken());
            headerAddition.put("x:client_id", "YOUR_CLIENT_ID");
            headerAddition.put("x:client_secret", "YOUR_CLIENT_SECRET");
            com.a.a.c.p uploadOptions = new com.a.a.c.p(headerAddition, null,
                    false, new QiniuCallback(this), null);
            com.a.a.c.n uploadManager = new com.a.a.c.n();
            uploadManager.a(avatarPath, key, token, new UploadCallback(this, tokenModel, avatarPath),
                    uploadOptions);
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * Copies only the nickname and signature from the loaded User into the application-wide
     * Account.
     */
    private void saveProfileToAccount(User user) {
        Account account = BetterApp.getInstance().getAccount();
        account.setNickname(user.getNickname());
        account.setSign(user.getSign());
    }

    private void setNicknameText(String nickname) {
        tvNickname.setText(nickname);
    }


    /**
     * Three-item list dialog that closes on an outside touch. Selection is handled by
     * EditOptionListener, which also receives the dialog.
     */
    private void showEditOptions() {
        String[] items = new String[]{"修改头像", "修改昵称和个性签名", "取消"};
        ListDialog dialog = new ListDialog(getActivity(), items);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnItemClickListener(new EditOptionListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onHeaderViewClick(View view) {
        // Avatar, nickname and signature all open the same edit menu. The follow view reads the
        // loaded user's dynamic data, while the fans view needs only the account's user id.
        switch (view.getId()) {
            case R.id.asyAvater:
            case R.id.tvNickname:
            case R.id.tvSignature:
                showEditOptions();
                break;

            case R.id.tvFollow:

                UserDynamic userDynamic = user.getDynamic();
                // Missing dynamic data gives empty count strings rather than null.
                String userCount = userDynamic != null ? userDynamic.getFollow_user() : "";
                String wishboxCout = userDynamic != null ? userDynamic.getFollow_box() : "";

                PersonalFollowAct.a(getActivity(), BetterApp.getInstance().getAccount().getUserId(), userCount, wishboxCout);
                onUmengEvent("MAIN_PERSON_FOLLOW_CLICK");
                break;

            case R.id.tvFans:
                PersonalFansAct.a(getActivity(), BetterApp.getInstance().getAccount().getUserId());
                break;
        }
    }

    @Override
    public void onWishCreated(Wish wish) {

    }

    @Override
    protected boolean invalidateContent(User user) {
        // A null result returns false and leaves the previous user and views as they were.
        // Otherwise the header, the nickname text and the Account are all updated and true is
        // returned.
        if (user != null) {
            this.user = user;
            presenter.showUser(user);
            setNicknameText(user.getNickname());
            saveProfileToAccount(user);
            return true;
        }
        return false;
    }

    @Override
    public void onUserFollowChanged(User user) {
        // Skips events after the fragment is finishing, events with no user, and events that
        // arrive before any profile has loaded, because there is no cached count to change.
        if (isFinishing() || user == null || this.user == null) {
            return;
        }

        if (user.isFollow()) {
            this.user.addFollowUser();
        } else {
            this.user.delFollowUser();
        }

        refreshPresenter();
    }

    @Override
    public void onWishDeleted(Wish wish) {

    }

    /**
     * Shows the loading dialog before sending task 1. AvatarCallback receives the chosen local
     * path and the current Account.
     */
    public void changeAvatar(String data) {
        showLoading();
        Account account = BetterApp.getInstance().getAccount();
        executeHttpTask(1, ApiUrls.getQiniuTokenParams(), new AvatarCallback(this, String.class, data, account));
    }


    @Override
    protected com.valrabex.lib.http.CacheEntry getHttpTask(Object... params) {

        // Ignores params, so every refresh sends the same user-info parameters and parses the
        // reply as User.
        return new com.valrabex.lib.http.CacheEntry(ApiUrls.getUserInfoParams(), User.class);
    }


    @Override
    protected void initTitleView() {
        super.initTitleView();
        createWishButton = addTitleLeftImageView(R.mipmap.ic_personal_title_create_wish, this);
        settingButton = addTitleRightImageView(R.mipmap.ic_personal_title_set, this);
    }

    @Override
    public void onWishUpdated(Wish wish) {

    }


    @Override
    public void onWishFollowChanged(Wish wish) {
        // Uses the same guards as onUserFollowChanged. Here the wish's follow flag chooses between
        // addFollowWish and delFollowWish on the cached user.
        if (isFinishing() || wish == null || user == null) {
            return;
        }

        if (wish.isFollow()) {
            user.addFollowWish();
        } else {
            user.delFollowWish();
        }

        refreshPresenter();
    }

    @Override
    public com.rentalor.animation.BaseHolderView createHeaderWidget() {
        // The presenter is both the header widget and the object that later receives the User. It
        // therefore has to exist before invalidateContent runs.
        presenter = new PersonalPresenter(getActivity());
        return presenter;
    }

    @Override
    public String getUserId() {
        return BetterApp.getInstance().getAccount().getUserId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These registrations are paired with the unregistrations in onDestroy, so the buses drop
        // this fragment once it is destroyed.
        UserFollowManager.getInstance().register(this);
        ProductEventBus.getInstance().register(this);
        // An empty argument array is enough because getHttpTask ignores its params.
        executeFrameRefresh(new Object[0]);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 41 with an OK result and data starts the avatar change from the avatarPath
        // extra. Request 42 stores the returned nickname and sign in the Account and updates the
        // nickname text and the header. Other codes, cancelled results and missing data are
        // ignored.
        if (requestCode == 41 && resultCode == Activity.RESULT_OK
                && data != null) {
            //通过七牛服务 上传和修改用户头像
            changeAvatar(data.getStringExtra("avatarPath"));
        } else if (requestCode == 42 && resultCode == Activity.RESULT_OK
                && data != null) {
            Account account = BetterApp.getInstance().getAccount();
            account.setNickname(data.getStringExtra("nickname"));
            account.setSign(data.getStringExtra("sign"));
            setNicknameText(data.getStringExtra("nickname"));
            presenter.showNicknameAndSign(account.getNickname(), account.getSign());
        }
    }

    @Override
    public void onClick(View v) {
        // Title buttons are matched by reference against the views stored in initTitleView.
        if (v == createWishButton) {
            WishEditAct.a(getActivity());
            onUmengEvent("MAIN_PERSON_WISH_CREATE_CLICK");
        } else if (v == settingButton) {
            SettingAct.a(getActivity());
            onUmengEvent("MAIN_PERSON_TITLE_SETTING_CLICK");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserFollowManager.getInstance().unregister(this);
        ProductEventBus.getInstance().unregister(this);
    }


    final void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden, so failure paths
        // can call it without checking first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void refreshPresenter() {
        // The null check covers follow events that arrive before createHeaderWidget has run.
        if (presenter != null) {
            presenter.showUser(user);
        }
    }
}
