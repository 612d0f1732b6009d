/*
 * Login landing screen that shows a swipeable guide above four login buttons (phone, WeChat,
 * Weibo, QQ) and sends an already signed-in user straight on. A third-party button asks
 * SnsLoginHelper to authorize, and its callback into onWeixinResult, onWeiboResult or onQqResult
 * keeps the profile and sends that platform's stored session tokens to the server through
 * executeLoginTask. onLoginSuccess turns a server user into the saved current account and opens
 * either the main screen or interest selection. Phone login runs as its own screen with request
 * code 11 and interest selection uses 12. Every other activity result is forwarded to the Tencent
 * and Weibo SDK objects so their authorization can complete.
 */
package com.valrabex.Better.act.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.ToastUtil;
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.R;
import com.valrabex.Better.act.main.MainAct;
import com.valrabex.Better.api.ApiUrls;
import com.valrabex.Better.bean.sns.WeixinPersonalInfo;
import com.valrabex.Better.dialog.LoadingDialog;
import com.valrabex.Better.helper.DialogFactory;
import com.valrabex.Better.push.MiPushReceiver;
import com.valrabex.Better.sns.SnsLoginListener;
import com.valrabex.Better.user.UserSessionManager;
import com.valrabex.Better.user.account.Account;
import com.valrabex.lib.activity.JzydActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * 首次进入引导
 *
 */
public class LoginGuideAct extends JzydActivity implements View.OnClickListener, SnsLoginListener {

    private LoginGuidePagerWidget pagerWidget;  //页Widget
    private FrameLayout advertContainer;        //广告页容器
    private LoadingDialog loadingDialog;
    private ImageView weixinButton, sinaButton, qqButton, phoneButton;

    /**
     * 第三方登录助手[微信、微博、QQ]
     */
    private com.valrabex.Better.sns.SnsLoginHelper loginHelper;

    /**
     * Created in initData; onActivityResult forwards results to it only when it is non-null.
     */
    private Tencent          tencent;
    /**
     * Set only by the Weibo button, so it stays null until a Weibo login starts, and
     * onActivityResult skips it until then.
     */
    private SsoHandler       ssoHandler;
    /**
     * Profiles from each platform's latest successful callback; requestLoginParams reads them to
     * build a profile update.
     */
    private User user; //微博用户信息
    private Object qqUserData;
    private WeixinPersonalInfo weixinInfo;

    public static void start(Activity aty) {
        Intent intent = new Intent();
        intent.setClass(aty, LoginGuideAct.class);
        aty.startActivity(intent);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        // The guide pager builds its own view tree, which is mounted inside the advert container.
        pagerWidget = new LoginGuidePagerWidget(this);
        advertContainer = (FrameLayout) findViewById(R.id.flAdvertDiv);
        advertContainer.addView(pagerWidget.getContentView());

        // All four buttons share onClick, which dispatches on the view id.
        weixinButton = (ImageView) findViewById(R.id.ivWeixin);
        weixinButton.setOnClickListener(this);
        qqButton = (ImageView) findViewById(R.id.ivQQ);
        qqButton.setOnClickListener(this);
        sinaButton = (ImageView) findViewById(R.id.ivSina);
        sinaButton.setOnClickListener(this);
        phoneButton = (ImageView) findViewById(R.id.ivPhone);
        phoneButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Created before any button can be pressed, so QQ results arriving in onActivityResult
        // have an instance to go to.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", LoginGuideAct.this);
        loginHelper = new com.valrabex.Better.sns.SnsLoginHelper(this);
        // Registers this activity for the three platform callbacks below.
        loginHelper.setLoginListener((com.valrabex.Better.sns.SnsLoginListener) this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An account that is already logged in is forwarded to the main screen, or to interest
        // selection (request code 12) if no interest was collected. Only the main-screen path
        // finishes this activity, so the code 12 result still returns to onActivityResult.
        Account account = BetterApp.getAppData().getAccount();
        if (account.isLoggedIn()) {
            if (account.isCollectInterest()) {
                MainAct.start(this);
                finish();
            } else {
                InterestMainAct.start(this, false, 12);
            }
        }

        // The layout is set even after a redirect above; on the main-screen path finish() has
        // already been called, so the activity closes right after creation.
        setContentView(R.layout.act_personal_login_guide);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 11 is the phone login screen; on RESULT_OK the stored account's interest flag picks
        // the main screen or interest selection, the same split as in onCreate.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (BetterApp.getAppData().getAccount().isCollectInterest()) {
                MainAct.start(this);
                finish();
            } else {
                InterestMainAct.start(this, false, 12);
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            BetterApp.getAppData().setNeedRefresh(true);
            MainAct.start(this);
            finish();
        } else {
            // Any other result, including a canceled 11 or 12, is offered to both SDK objects that
            // exist.
            if (tencent != null) {
                tencent.onActivityResult(requestCode, resultCode, data);
            }
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch calls beforeLogin on the app data before its login starts.
        switch (v.getId()) {
            case R.id.ivPhone:
                BetterApp.getAppData().beforeLogin();
                // Request code 11 routes the phone login's result back through onActivityResult.
                startActivityForResult(new Intent(LoginGuideAct.this, com.valrabex.bt.activity.setting.Login.class), 11);
                break;
            case R.id.ivWeixin:
                BetterApp.getAppData().beforeLogin();
                loginHelper.loginWeixin((Activity) LoginGuideAct.this);
                break;
            case R.id.ivSina:
                BetterApp.getAppData().beforeLogin();
                // Only the Weibo login returns a handler; it is kept so onActivityResult can pass
                // it the SSO callback.
                ssoHandler = loginHelper.loginSina(LoginGuideAct.this);
                break;
            case R.id.ivQQ:
                BetterApp.getAppData().beforeLogin();
                loginHelper.loginQq(LoginGuideAct.this);
                break;
        }
    }

    @Override
    public void onWeixinResult(boolean success, WeixinPersonalInfo weixinPersonalInfo) {
        // A failure only shows a toast; on success the profile is kept and the server login
        // request starts. The Weibo and QQ callbacks follow the same pattern.
        if (!success) {
            ToastUtil.show("登录失败，稍后重试");
        } else {
            weixinInfo = weixinPersonalInfo;
            requestWeixinLogin();
        }
    }

    @Override
    public void onWeiboResult(boolean success, User user) {
        if (!success) {
            ToastUtil.show("登录失败，稍后重试");
        } else {
            this.user = user;
            requestSinaLogin();
        }
    }

    @Override
    public void onQqResult(boolean success, Object qqPersonalInfo) {
        if (!success) {
            ToastUtil.show("登录失败，稍后重试");
        } else {
            qqUserData = qqPersonalInfo;
            requestQqLogin();
        }
    }

    final void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        // The dialog is created on first use and reused for later login attempts.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 请求第三方登录接口
     *
     * @param request
     * @param loginType 登录类型，1：QQ，2：微博，3：微信
     */
    private void executeLoginTask(com.rentalor.http.request.RequestParams request, final int loginType) {
        showLoadingDialog();
        // Runs the request as task 2 with a LoginResponseListener that is given the expected bean
        // type and the login type.
        executeHttpTask(2, request, new LoginResponseListener(this, com.valrabex.Better.bean.personal.User.class, loginType));
    }

    /**
     * Copies the server user's interest flag, token, avatar, nickname, id and gender into a fresh
     * Account. The account is saved and made the session's current account before push alias
     * binding runs, then the interest flag picks the next screen.
     */
    private void onLoginSuccess(com.valrabex.Better.bean.personal.User user) {
        Account account = new Account();
        account.setCollectInterest(user.isCollectInterest());
        account.setOauthToken(user.getOauth_token());
        account.setAvatar(user.getAvatar());
        account.setNickname(user.getNickname());
        account.setUserId(user.getUser_id());
        account.setGender(user.getGender()); //添加性别参数

        com.valrabex.Better.user.account.AccountStore.getInstance(this).save(account);
        UserSessionManager.getInstance().setAccount(account);
        //绑定MiPush与Subscribe
        MiPushReceiver.setAliasAndSubscribe(getApplicationContext());
        if (user.isCollectInterest()) {//如果已选过标签
            MainAct.start(this);
            finish();
        } else {//未选过
            InterestMainAct.start(this, false, 12);
        }
    }

    /**
     * 微信登陆
     */
    private void requestWeixinLogin() {
        // The request uses values from the WeChat session singleton, not the callback's profile
        // object, which only requestLoginParams reads.
        com.valrabex.lib.zsns.session.WeixinSession weixinHelper = com.valrabex.lib.zsns.session.WeixinSession.getInstance(getApplicationContext());
        String nickName = weixinHelper.getNickName();//昵称
        String accessToken = weixinHelper.getAccessToken();
        String thirdPartyId = weixinHelper.getThirdPartyId();
        String openId = weixinHelper.getOpenId();
        com.rentalor.http.request.RequestParams request = ApiUrls.weixinLogin(nickName, accessToken, openId, thirdPartyId);
        executeLoginTask(request, 3);
    }

    /**
     * 新浪微博登陆
     */
    private void requestSinaLogin() {
        // Same steps as the WeChat request, using the Sina session singleton and login type 2.
        com.valrabex.lib.zsns.session.SinaSession sinaHelper = com.valrabex.lib.zsns.session.SinaSession.getInstance(getApplicationContext());
        String nickName = sinaHelper.getNickName();
        String accessToken = sinaHelper.getAccessToken();
        String thirdPartyId = sinaHelper.getThirdPartyId();
        String openId = sinaHelper.getOpenId();
        com.rentalor.http.request.RequestParams request = ApiUrls.sinaLogin(nickName, accessToken, openId, thirdPartyId);
        executeLoginTask(request, 2);
    }

    /**
     * QQ登陆
     */
    private void requestQqLogin() {
        com.valrabex.lib.zsns.session.QqSession qqHelper = com.valrabex.lib.zsns.session.QqSession.getInstance(this);
        String nickName = qqHelper.getNickName();
        String accessToken = qqHelper.getAccessToken();
        String thirdPartyId = qqHelper.getThirdPartyId();
        String openId = qqHelper.getOpenId();
        // qqLogin takes the access token before the nickname, unlike the WeChat and Sina builders.
        com.rentalor.http.request.RequestParams request = ApiUrls.qqLogin(accessToken, nickName, openId, thirdPartyId);
        executeLoginTask(request, 1);
    }

    /**
     * Builds a profile update from the profile that matches requestCode (1 QQ, 2 Weibo, 3 WeChat)
     * and sends it as task 12 with a callback that ignores the reply. The defaults, sex "0" and
     * empty strings, remain for an unmatched code or a null profile.
     */
    private void requestLoginParams(final int requestCode) {
        String sex = "0";
        String province = "";
        String city = "";
        String country = "";
        String location = "";
        String description = "";

        switch (requestCode) {
            case 1:
                if (qqUserData != null) {
                    try {
                        // The QQ profile is parsed from its string form; gender 男 gives "1" and 女
                        // gives "2". A parse error or missing key is only printed, and any sex
                        // already set is kept.
                        JSONObject jsonOjb = new JSONObject(qqUserData.toString());
                        if ("男".equals(jsonOjb.get("gender"))) {
                            sex = "1";
                        } else if ("女".equals(jsonOjb.get("gender"))) {
                            sex = "2";
                        }
                        province = jsonOjb.getString("province");
                        city = jsonOjb.getString("city");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (user != null) {
                    // Weibo gender "m" gives "1" and "f" gives "2"; any other value keeps "0".
                    if ("m".equals(user.gender)) {
                        sex = "1";
                    } else if ("f".equals(user.gender)) {
                        sex = "2";
                    }
                    province = "" + user.province;
                    city = "" + user.city;
                    location = user.location; //所在地
                    description = user.description; //用户描述
                }
                break;
            case 3:
                if (weixinInfo != null) {
                    sex = weixinInfo.getSex();
                    province = weixinInfo.getProvince();
                    city = weixinInfo.getCity();
                }
                break;
        }

        com.rentalor.http.request.RequestParams request = ApiUrls.updateUserProfile(sex, country, province, city, location, description);
        executeHttpTask(12, request, new com.rentalor.http.task.callback.EmptyStringTaskCallback<>());
    }
}
