/*
 * Shows the page named by the "url" extra in a WebView with JavaScript, zoom and a user agent
 * tagged with the app version, and titles it from the "title" extra or from the page. After every
 * page load it injects a script that collects the page's meta name/content pairs as JSON and
 * passes them to the "metaHandler" JavaScript interface. mShareHandler receives a ShareDynamicInfo
 * as its message object and shows or hides the share icon. Tapping share, or following a link
 * recognised as a share URL, opens a share dialog whose channel clicks call the page's JavaScript
 * callback. A login change reloads the page.
 */
package com.valrabex.Better.act.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.R;
import com.valrabex.Better.account.AccountCookieManager;
import com.valrabex.Better.account.core.Account;
import com.valrabex.Better.account.core.AccountListener;
import com.valrabex.Better.bean.share.ShareDynamicInfo;
import com.valrabex.Better.dialog.ShareDialog;
import com.valrabex.Better.dialog.ShareListener;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.Better.util.PushNotifier;
import com.valrabex.Better.view.BtLoadingView;
import com.valrabex.lib.activity.JzydActivity;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class BrowserActivity extends JzydActivity implements AccountListener {

    // Message code whose pending messages onDestroy removes from mShareHandler.
    private final int MSG_WHAT_SHARE = 1;
    
    // Appended to the WebView's default agent, followed by AppInfoUtil.getVersionName().
    private final String USER_AGENT_SPLIT = " better/";
    
    /**
     * 启动Activity
     * 
     * @param mActivity
     * @param url
     * @param title
     */
    public static void startActivity(Activity mActivity, String url, String title) {

        Intent intent = new Intent();
        intent.setClass(mActivity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initContentView() {

        initProgressView();
        initWebView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

        addTitleLeftImageView(R.mipmap.ic_cm_title_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // A non-empty title from the intent stays fixed. Otherwise the title starts empty and
        // onReceivedTitle fills it in from the page.
        String titleName =StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
        mIntentHasTitle = !StringUtils.isEmpty((CharSequence)titleName);
        mTvTitle = addTitleMiddleTextView(titleName);
        FontHelper.applyFont(mTvTitle);
        mIvShare = addTitleRightImageView(R.mipmap.ic_cm_title_share, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                onShareViewClick();
            }
        });
        // Stays hidden until mShareHandler receives enabled share info.
        ViewUtil.invisibleView((View) mIvShare);
    }
    
    /** 页面标题是否是通过Intent传入的 */
    boolean mIntentHasTitle;
    TextView mTvTitle;
    ShareDynamicInfo mShareDynamicInfo;
    
    ImageView mIvShare;

    @Override
    public void onAccountAvaterChanged(Account account) {

    }

    @Override
    public void onAccountLoginChanged(Account account) {
        
        // The reload lets the page pick up the new login state. It is skipped while the activity
        // is closing.
        if (!isFinishing()) {
            mWebView.reload();   
        }
    }

    @Override
    public void onBackPressed() {

        // Steps back through the WebView history first and finishes only when there is no page to
        // go back to.
        if (!webViewGoBack()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_browser);
        BetterApp.getInstance().addAccountListener((AccountListener) this);
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Drops queued share messages so that none is handled after teardown.
        mWebView.release();
        mShareHandler.removeMessages(MSG_WHAT_SHARE);
        BetterApp.getInstance().removeAccountListener(this);
        AccountCookieManager.release();
    }
    
    /**
     * WebView and JS Meta
     */
    ExWebView mWebView;
   
 
    /** WebChrome视图设置监听 */
    private WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (!isFinishing()) {

                setPbLineProgress( newProgress);
            }
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) {
            
            // Page titles never overwrite a title that was passed in the intent.
            if (!isFinishing() && !mIntentHasTitle) {
                mTvTitle.setText(StringUtils.nullToEmpty(title));
            }
        }
    };
    /** WebView页面加载监听 */
    private WebViewClient mWebviewclient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {

            if (!isFinishing()) {

                if (DebugLog.isEnabled()) {
                    DebugLog.debug(simpleTag(), "onPageFinished url = " +url);
                }
                // Progress is reset to 0 on start, finish and error, so the line shows a value
                // only while a page is loading.
                setPbLineProgress( 0);
                mCenterLoading.stopLoading();

                // Runs after every page finish, so each page reports its own meta tags and can
                // replace the share info.
                mWebView.loadUrl("javascript: "+getMetaJavascript());
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            if (!isFinishing()) {

                setPbLineProgress( 0);
                mCenterLoading.startLoading();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            if (!isFinishing()) {

                if (DebugLog.isEnabled()) {
                    DebugLog.debug(simpleTag(), "onReceivedError errorCode = "+errorCode);
                }
                setPbLineProgress( 0);
                mCenterLoading.stopLoading();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true while finishing keeps the WebView from starting a new navigation.
            if (isFinishing()) {
                return true;
            }
            
            return onWebViewUrlClick(url);
        }
    };

    private ProgressBar mPbLine;
    BtLoadingView mCenterLoading;
    
    private void initProgressView() {

        mPbLine = (ProgressBar) findViewById(R.id.pbLine);
        mCenterLoading = (BtLoadingView) findViewById(R.id.btLoading);
    }

    private void initWebView() {

        mWebView = (ExWebView) findViewById(R.id.wvBrowser);
        mWebView.setWebChromeClient(mChromeClient);
        mWebView.setWebViewClient(mWebviewclient); 
        WebSettings settings = mWebView.getSettings();
        String userAgentString = settings.getUserAgentString();
        // For example, a default agent A becomes A + " better/" + version name.
        userAgentString+= USER_AGENT_SPLIT+AppInfoUtil.getVersionName();
        settings.setUserAgentString(userAgentString);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true); 
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true); 
        settings.setDisplayZoomControls(false); 
        // The name must match the metaHandler object that getMetaJavascript calls.
        mWebView.addJavascriptInterface(new MetaInfoHandler(this), "metaHandler");
        
        Account account = BetterApp.getInstance().getAccount();
        // Runs before onCreate's first loadUrl, so the first request can carry the synced cookies.
        if (account.isLogin()) {
            AccountCookieManager.getInstance().syncCookie(account); 
        }
    }

    private void loadUrl(String url) {

        mWebView.loadUrl(StringUtils.nullToEmpty(url));
    }
    
    // Returns true when the app handles the URL itself, which cancels the WebView load; false lets
    // the WebView navigate. Share URLs are checked first, so PushNotifier.handleUrl never sees
    // them, and an empty URL falls through to the WebView.
    final boolean onWebViewUrlClick(String url) {
        
        boolean flag = false;
        
        if (DebugLog.isEnabled()) {
            DebugLog.debug(simpleTag(), "onWebViewUrlClick url = " + url);
        }
        
        if (!StringUtils.isEmpty((CharSequence) url)) {
            
            if (PushNotifier.isShareUrl(url)) {
                
                onShareViewClick();
                flag = true;
            }
            else if (PushNotifier.handleUrl(this, url)) {
                flag = true;
            }
        }
        
        return flag;
    }
    
    final void setPbLineProgress(int newProgress) {

        if (DebugLog.isEnabled()) {
            DebugLog.debug(simpleTag(), "invalidateLoading progress = " + newProgress);
        }

        // A finished load is shown as 0: 45 stays 45, but 100 or more becomes 0, so a complete
        // page shows no progress.
        int progress = newProgress >= 100 ? 0 : newProgress;

        mPbLine.setProgress(progress);
    }
    
    final String getMetaJavascript() {
        
        StringBuilder sb = new StringBuilder();
        // Nothing is sent to metaHandler when the page has no meta tags. Each entry holds the name
        // and content attributes, and either may be null.
        sb.append("var metas = document.getElementsByTagName('meta');");
        sb.append("if(metas && metas.length > 0){");
        sb.append("   var json = new Array();");
        sb.append("   for(var i=0; i<metas.length; i++){");
        sb.append("       var obj = new Object();");
        sb.append("       obj.name = metas[i].getAttribute('name');");
        sb.append("       obj.content = metas[i].getAttribute('content');");
        sb.append("       json[i] = obj;");
        sb.append("   }");
        sb.append("   metaHandler.callbackResult(JSON.stringify(json));");
        sb.append("}");
        return sb.toString();
    }
    
    final void onShareViewClick() {
        
        // Does nothing until share info has arrived through mShareHandler.
        if (mShareDynamicInfo != null) {
            
            showShareDialog();
        }
    }
    
    final void onShareDialogChannelClick(String channel) {
        
        // For example, callback "onShare" and channel "wechat" load "javascript:
        // onShare('wechat');". A blank callback sends nothing.
        if (mShareDynamicInfo != null && !StringUtils.isBlank(mShareDynamicInfo.getCallback())) {
            
            mWebView.loadUrl("javascript: "+mShareDynamicInfo.getCallback()+"('"+channel+"');");
        }
    }
    
    final void dismissDialog() {
        
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }
    
    Handler mShareHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            
            if (!isFinishing()) {
                
                // A null object clears the share info and hides the icon.
                mShareDynamicInfo = (ShareDynamicInfo) msg.obj;
                
                if (mShareDynamicInfo == null) {
                    ViewUtil.invisibleView((View) mIvShare);
                }
                else {
                    
                    // Share info without its own link falls back to the URL the activity was
                    // opened with, not the current page's URL.
                    if (StringUtils.isEmpty((CharSequence) mShareDynamicInfo.getLinkUrl())) {
                        mShareDynamicInfo.setLinkUrl(getIntent().getStringExtra("url"));    
                    }
                    
                    if (mShareDynamicInfo.isEnable()) {
                        ViewUtil.showView((View) mIvShare);   
                    }
                    else {
                        ViewUtil.invisibleView((View) mIvShare);
                    }
                }
            }
        }
    };
    
    private ShareDialog mShareDialog;
    
    private void showShareDialog() {
        
        // The dialog is created once and reused, and its listeners are attached only when it is
        // created.
        if (mShareDialog == null) {
            
            mShareDialog = new ShareDialog(this);
            mShareDialog.setShareInfo(mShareDynamicInfo);
            mShareDialog.setCanceledOnTouchOutside(true);
            mShareDialog.setCancelable(true);
            mShareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                
                @Override
                public void onCancel(DialogInterface dialog) {
                    
                    dismissDialog();
                }
            });
            
            mShareDialog.setShareListener(new ShareListener() {
                
                @Override
                public void onShareSuccess(String channle) {
                    
                }
                
                @Override
                public boolean onShareClick(String channle) {
                    
                    onShareDialogChannelClick(channle);
                    return false;
                }
            });
        }
        
        // The share info is set again on every show because a later page may have replaced
        // mShareDynamicInfo.
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.setShareInfo(mShareDynamicInfo);
            mShareDialog.show();
        }
    }
    
    private boolean webViewGoBack() {

        // Returns whether a history step was taken, so onBackPressed knows whether to finish.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return false;
    }
}
