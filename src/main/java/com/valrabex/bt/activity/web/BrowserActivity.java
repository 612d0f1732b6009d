/*
 * Hosts an in-app web page: it loads the URL from the launching intent, shows load progress in a
 * bottom bar and a center spinner, and takes its title from the intent or else from the page. Each
 * time a page finishes, it injects a script that gathers the page's meta tags and sends them as
 * JSON to a JavaScript bridge. The bridge parses them and posts the result to a Handler, which
 * sets the share info and decides whether the share button is visible. Link clicks pass through
 * share-scheme and app-scheme routing before the WebView may load them. A login broadcast reloads
 * the current page, and onDestroy releases the WebView, queued messages, receiver and cookie
 * manager.
 */
package com.valrabex.bt.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExWebView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.share.ShareDynamicInfo;
import com.valrabex.bt.dialog.OnShareClickListener;
import com.valrabex.bt.dialog.ShareDialog2;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.MetaJsonParser;
import com.valrabex.bt.helper.SchemeRouter;
import com.valrabex.bt.manager.WebCookieManager;
import com.valrabex.bt.view.BtLoadingView;

/**
 * webview页
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class BrowserActivity extends BtActivity
{

    /** 消息，分享 */
    private final int MSG_WHAT_SHARE = 1;

    /** 不可在网页内后退、直接退出的类型 */
    private static final String TYPE_CAN_NOT_BACK_URL = "1";
    /** 底部进度条 */
    private ProgressBar mPbLine;
    /** 分享按钮 */
    ImageView mIvShare;
    /** 中心loading */
    BtLoadingView mCenterLoading;
    /** 标题 */
    TextView mTvTitle;
    /** intent是否设置了title */
    boolean mIntentHasTitle;
    /** 页面类型 */
    private String mType;
    /** 分享 */
    ShareDynamicInfo mShareDynamicInfo;
    /** 浏览器 */
    ExWebView mWebView;
    /** 分享对话框 */
    private ShareDialog2 mShareDialog;

    /**
     * 关闭分享对话框
     */
    final void dismissDialog()
    {
        // The dialog is created lazily in showShareDialog, so it stays null until the first share.
        if (mShareDialog != null && mShareDialog.isShowing())
        {
            mShareDialog.dismiss();
        }
    }

    /**
     * 需要注入的meta js
     *
     * @return js
     */
    final String getMetaJavascript()
    {
        // Each meta tag becomes an object holding its name and content attributes, and the array
        // goes to the "metaHandler" bridge; for example, a name of x with content y gives
        // [{"name":"x","content":"y"}]. A page with no meta tags never calls back, so the share
        // info from the previous page stays in place.
        return "var metas = document.getElementsByTagName('meta');" +
                "if(metas && metas.length > 0){" +
                "   var json = new Array();" +
                "   for(var i=0; i<metas.length; i++){" +
                "       var obj = new Object();" +
                "       obj.name = metas[i].getAttribute('name');" +
                "       obj.content = metas[i].getAttribute('content');" +
                "       json[i] = obj;" +
                "   }" +
                "   metaHandler.callbackResult(JSON.stringify(json));" +
                "}";
    }

    // Progress views are found before the WebView because both WebView clients drive mPbLine and
    // mCenterLoading once a load starts.
    @Override
    protected void initContentView()
    {
        initProgressView();
        initWebView();
    }

    /**
     * 初始化底部进度条
     */
    private void initProgressView()
    {
        mPbLine = (ProgressBar) findViewById(ViewIds.pb_line);
        mCenterLoading = (BtLoadingView) findViewById(ViewIds.loading_center);
    }

    /**
     * 初始化webview
     */
    private void initWebView()
    {
        mWebView = (ExWebView) findViewById(ViewIds.web_view);
        mWebView.setWebChromeClient(mChromeClient);
        mWebView.setWebViewClient(mWebviewclient);
        WebSettings webSettings = mWebView.getSettings();
        //设置UserAgent
        String userAgent = webSettings.getUserAgentString();
        // Pages see the default agent string followed by " bantang/" and the app's version name.
        webSettings.setUserAgentString(userAgent + " bantang/" + AppInfoUtil.getVersionName());
        //开启js
        webSettings.setJavaScriptEnabled(true);
        // Together these lay the page out at its declared viewport width, then zoom out to fit the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //显示缩放控制.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        //meta注入
        mWebView.addJavascriptInterface(new MetaInfoHandler(this), "metaHandler");
        //cookie
        WebCookieManager.getInstance().enableThirdPartyCookies(mWebView);
        //已登录时写入登录cookie
        User user = BtApp.getUserManager().getUser();
        // Login cookies are written only for a logged-in user; guests get none from this step.
        if (user.isLogin())
        {
            WebCookieManager.getInstance().saveCookieByLoginWithoutCookie(user);
        }
    }

    @Override
    protected void initData()
    {
        // A missing extra becomes empty, so onBackPressed can compare without a null check; only
        // "1" changes back behaviour.
        mType = StringUtils.nullToEmpty(getIntent().getStringExtra("type"));
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        String intentTitle = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
        // An empty or missing title leaves this false, so onReceivedTitle fills the title from
        // each loaded page; a non-empty title is never replaced.
        mIntentHasTitle = !StringUtils.isEmpty(intentTitle);
        mTvTitle = addTitleMiddleTextView(intentTitle);
        FontManager.applyRegularFont(mTvTitle);
        mIvShare = addTitleRightImageView(DrawableIds.ic_title_share, new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onShareViewClick();
            }
        });
        // The button starts hidden; only mShareHandler shows it, once a page's meta tags yield
        // enabled share info.
        ViewUtil.invisibleView(mIvShare);
    }

    /**
     * 分享点击事件
     */
    final void onShareViewClick()
    {
        // Does nothing until the meta callback has produced share info, which also covers
        // share-scheme links tapped before a page finished.
        if (mShareDynamicInfo != null)
        {
            showShareDialog();
        }
    }

    /**
     * 分享对话框点击回调
     *
     * @param shareChanne 分享渠道
     */
    final void onShareDialogChannelClick(String shareChanne)
    {
        if (mShareDynamicInfo != null && !StringUtils.isBlank(mShareDynamicInfo.getCallback()))
        {
            // Calls the page's named function with the channel as a quoted string argument; for
            // example, callback "onShared" and channel "a" run javascript: onShared('a');.
            mWebView.loadUrl("javascript: " + mShareDynamicInfo.getCallback() + "('" + shareChanne + "');");
        }
    }

    /**
     * 点击后退
     */
    @Override
    public void onBackPressed()
    {
        //只能退出当前界面，就直接返回
        if (TYPE_CAN_NOT_BACK_URL.equals(mType))
        {
            // Type "1" screens close at once and skip any web history.
            finish();
            return;
        }
        //判断是否可以后退
        if (!webViewGoBack())
        {
            // Back steps through web history first and closes the screen only when none is left.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // loadUrl below depends on mWebView, which initWebView finds in this layout.
        setContentView(LayoutIds.act_browser);
        // Registered here and unregistered in onDestroy, so the two calls stay paired.
        registerLoginReceiver();
        loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 注册登录广播注册
     */
    private void registerLoginReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bt.login");
        registerReceiver(mLoginReceiver, intentFilter);
    }

    /**
     * 更新底部进度条
     *
     * @param progress 进度
     */
    final void setPbLineProgress(final int progress)
    {
        if (DebugLog.isEnabled())
        {
            // The guard avoids building the log string when logging is off.
            DebugLog.debug(simpleTag(), "invalidateLoading progress = " + progress);
        }
        // A complete load shows an empty bar instead of a full one: 45 shows 45, 100 or more shows
        // 0.
        mPbLine.setProgress(progress >= 100 ? 0 : progress);
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog()
    {
        // The dialog is built once and reused, so its listeners are attached only on first
        // creation.
        if (mShareDialog == null)
        {
            mShareDialog = new ShareDialog2(this);
            mShareDialog.setShareInfo(mShareDynamicInfo);
            mShareDialog.setCanceledOnTouchOutside(true);
            mShareDialog.setCancelable(true);
            mShareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                }
            });
            mShareDialog.setShareClickListener(new OnShareClickListener() {

                @Override
                public boolean onShareClick(String shareChanne)
                {
                    // Forwards the chosen channel to the page's share callback, if it has one.
                    onShareDialogChannelClick(shareChanne);
                    return false;
                }
            });
        }

        if (mShareDialog != null && !mShareDialog.isShowing())
        {
            // Share info is set again on every show because mShareDynamicInfo is replaced on each
            // page's meta callback while the dialog object is reused.
            mShareDialog.setShareInfo(mShareDynamicInfo);
            mShareDialog.show();
        }
    }

    /**
     * 加载url
     *
     * @param url web url
     */
    private void loadUrl(String url)
    {
        // A null URL is loaded as an empty string.
        mWebView.loadUrl(StringUtils.nullToEmpty(url));
    }

    public static void startActivity(Activity activity, String url)
    {
        // Missing title and type become empty strings, which initTitleView and initData treat as
        // "use the page title" and "normal back behaviour".
        startActivity(activity, url, "", "");
    }

    public static void startActivity(Activity activity, String url, String title)
    {
        startActivity(activity, url, title, "");
    }

    public static void startActivity(Activity activity, String url, String title, String type)
    {
        Intent intent = new Intent();
        intent.setClass(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 返回webview上一级
     *
     * @return 是否成功
     */
    private boolean webViewGoBack()
    {
        // The result tells onBackPressed whether a step back happened or the screen should close.
        boolean canWebViewGoBack = mWebView.canGoBack();
        if (canWebViewGoBack)
        {
            mWebView.goBack();
        }

        return canWebViewGoBack;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The WebView is released before the handler and receiver are cleared.
        mWebView.release();
        // Drops any queued share result so handleMessage does not run after destruction.
        mShareHandler.removeMessages(MSG_WHAT_SHARE);
        unregisterReceiver(mLoginReceiver);
        // Called as a static release on the cookie manager, separate from the instance used in
        // initWebView.
        WebCookieManager.release();
    }

    /**
     * js回调接口，接收页面meta信息
     */
    class MetaInfoHandler
    {
        /**
         * Holds the activity so the bridge can reach its Handler.
         */
        private final BrowserActivity activity;

        MetaInfoHandler(BrowserActivity act)
        {
            activity = act;
        }

        /**
         * WebView invokes bridge methods on a background thread, so this method only parses and
         * posts; UI changes happen in mShareHandler on the thread that created it.
         */
        @JavascriptInterface
        public void callbackResult(String metajson)
        {
            if (DebugLog.isEnabled())
            {
                DebugLog.debug(activity.simpleTag(), "metajson = " + metajson);
            }
            // Removing a pending message first keeps only the newest result when callbacks arrive
            // close together.
            activity.mShareHandler.removeMessages(MSG_WHAT_SHARE);
            Message msg = activity.mShareHandler.obtainMessage();
            msg.what = MSG_WHAT_SHARE;
            // A null parse result makes the handler hide the share button.
            msg.obj = MetaJsonParser.parseShareInfo(metajson);
            activity.mShareHandler.sendMessage(msg);
        }
    }

    /**
     * 处理meta注入
     */
    Handler mShareHandler = new Handler() {

        @Override
        public void handleMessage(Message msg)
        {
            // Results that arrive after the screen starts finishing are ignored.
            if (!isFinishing())
            {
                mShareDynamicInfo = (ShareDynamicInfo) msg.obj;
                if (mShareDynamicInfo == null)
                {
                    ViewUtil.invisibleView(mIvShare);
                }
                else
                {
                    //link url为空时使用当前页面url
                    if (StringUtils.isEmpty(mShareDynamicInfo.getLinkUrl()))
                    {
                        // The fallback is the URL the screen was launched with, not the page shown
                        // after later navigation.
                        mShareDynamicInfo.setLinkUrl(getIntent().getStringExtra("url"));
                    }
                    // Disabled info stays stored, so a share-scheme link can still open the dialog
                    // while the button is hidden.
                    if (mShareDynamicInfo.isEnable())
                    {
                        ViewUtil.showView(mIvShare);
                    }
                    else
                    {
                        ViewUtil.invisibleView(mIvShare);
                    }
                }
            }
        }

        ;
    };

    /**
     * 进度与标题回调
     */
    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            if (!isFinishing())
            {
                // Progress updates are skipped once the screen is finishing.
                setPbLineProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            if (!isFinishing())
            {
                // 没有设定intent title时显示网页标题
                if (!mIntentHasTitle)
                {
                    // A null page title is shown as empty text.
                    mTvTitle.setText(StringUtils.nullToEmpty(title));
                }
            }
        }
    };

    /**
     * 加载
     */
    private WebViewClient mWebviewclient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url)
        {
            if (!isFinishing())
            {
                if (DebugLog.isEnabled())
                {
                    DebugLog.debug(simpleTag(), "onPageFinished url = " + url);
                }
                // Progress resets and the spinner hides before injection; the meta script runs on
                // every finished page, including back navigation.
                setPbLineProgress(0);
                mCenterLoading.hide();
                mWebView.loadUrl("javascript: " + getMetaJavascript());
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            if (!isFinishing())
            {
                setPbLineProgress(0);
                // The spinner shows again for each new page, including in-page navigations that
                // start a load.
                mCenterLoading.show();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            if (!isFinishing())
            {
                if (DebugLog.isEnabled())
                {
                    DebugLog.debug(simpleTag(), "onReceivedError errorCode = " + errorCode);
                }
                // A failed load hides the spinner but injects no meta script, so the previous
                // share info stays.
                setPbLineProgress(0);
                mCenterLoading.hide();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning true cancels the WebView's own load: every load is blocked while
            // finishing, otherwise only URLs the routing handled.
            return isFinishing() || onWebViewUrlClick(url);
        }

    };

    /**
     * 检查webview中点击的url
     *
     * @param url 点击的url
     * @return 是否已处理
     */
    final boolean onWebViewUrlClick(String url)
    {

        boolean didUse = false;
        if (DebugLog.isEnabled())
        {
            DebugLog.debug(simpleTag(), "onWebViewUrlClick url = " + url);
        }
        if (!StringUtils.isEmpty(url))
        {
            // Share links are checked before general routing so they open the dialog instead of
            // being routed elsewhere.
            if (SchemeRouter.isShareScheme(url))
            {
                onShareViewClick();
                didUse = true;
            }
            else if (SchemeRouter.handleScheme(this, url))
            {
                // A true result from handleScheme means the router took the URL, so the WebView
                // does not load it.
                didUse = true;
            }
        }

        return didUse;
    }

    /**
     * 登录后刷新页面
     */
    private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("com.valrabex.bt.login".equals(intent.getAction()))
            {
                // Reloads whatever page the WebView shows now, not the original URL; a null URL is
                // loaded as an empty string.
                BrowserActivity.this.loadUrl(mWebView.getUrl());
            }
        }
    };
}
