/*
 * Loads a product page in a WebView and injects a script each time a page finishes loading. The
 * script's JSON comes back through a JavaScript bridge, which parses it and posts it to a
 * main-thread handler. On success the handler keeps the info and shows a bottom find bar;
 * otherwise it hides that bar. Tapping the bar opens an edit dialog, and confirming a title and a
 * valid price returns the info under RESULT_KEY_OBJ_PRODUCT_JS_INFO with RESULT_OK. Callers launch
 * the screen through three static methods that differ only in the platformType code they pass.
 */
package com.valrabex.bt.activity.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExWebView;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.dialog.ConfirmClickListener2;
import com.valrabex.bt.dialog.EditProductDialog;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.MetaJsonParser;
import com.valrabex.bt.helper.ShapeDrawables;
import com.valrabex.bt.manager.WebCookieManager;
import com.valrabex.bt.view.BtLoadingView;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class ProductLinkWebActivity extends BtActivity implements Dimens {

    // Extra key for the returned info; ProductLinkActivity.handleResult reads the same key.
    final static public String RESULT_KEY_OBJ_PRODUCT_JS_INFO = "ProductJsInfo";

    // Only one kind of product message exists. The bridge removes a pending one before posting,
    // and onDestroy clears any that remain.
    private final int MSG_WHAT_PRODUCT_INFO = 1;

    ExWebView mWebView;
    BtLoadingView mBlvLoading;
    ProgressBar mPbHoriLoading;
    SoftInputHelper mInputHandler;
    TextView mTvTitle;
    // Created while the activity is constructed, so it handles messages on the main thread and can
    // change views. On success it keeps the parsed info and overwrites its title and platform type
    // with the keyword and platformType extras, then shows the find bar. A null or unsuccessful
    // result hides the bar and leaves any earlier mProductJsInfo as it was.
    Handler mProductHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message delivered after finish has begun is dropped.
            if (isFinishing()) {
                return;
            }
            ProductJsInfo info = (ProductJsInfo) msg.obj;

            if (null != info && info.isStatusSuccess()) {
                mProductJsInfo = info;
                mProductJsInfo.setTitle(getIntent().getStringExtra("keyword"));
                mProductJsInfo.setPlatformType(getIntent().getStringExtra("platformType"));
                requestLayoutByFinded();
            } else {
                requestLayoutByFindOut();
            }
        }
    };

    private FrameLayout mFlFindDiv;
    private FrameLayout mFlWebViewDiv;

    private EditProductDialog mJsInfoDialog;
    /**
     * 获取网页产品信息javascript脚本
     */
    String mProductGetInfoJs;

    /**
     * 抓取的产品信息
     */
    ProductJsInfo mProductJsInfo;

    // True when a non-empty title extra was given; in that case page titles from the WebView do
    // not replace it.
    boolean mIntentHasTitle;

    private WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every WebView callback here returns early once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            setPbLineProgress(newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (isFinishing()) {
                return;
            }
            if (!mIntentHasTitle) {
                mTvTitle.setText(StringUtils.nullToEmpty(title));
            }
        }
    };

    private WebViewClient mWebviewclient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (isFinishing()) {
                return;
            }
            if (DebugLog.isEnabled()) {
                DebugLog.debug(simpleTag(), "onPageFinished url = " + url);
            }

            setPbLineProgress(0);

            mBlvLoading.hide();

            // Runs the fetched script and then calls btGetPageContent('android') through a
            // javascript: URL. Data reaches the app only through androidHandler.callbackResult.
            // This runs for every finished page, including back navigation, so the find bar
            // follows the most recent report.
            mWebView.loadUrl("javascript: " + mProductGetInfoJs + " btGetPageContent('android');");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isFinishing()) {
                return;
            }
            // A new page resets the line bar and shows the overlay loader, which onPageFinished
            // hides.
            setPbLineProgress(0);

            mBlvLoading.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Keeps the default behaviour, so links load inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    final void setPbLineProgress(int progress) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug(simpleTag(), "invalidateLoading progress = " + progress);
        }
        // Progress of 100 or more becomes 0, so the bar empties when loading completes instead of
        // staying full. For example, 45 shows 45 and 100 shows 0.
        if (progress >= 100) {
            progress = 0;
        }
        mPbHoriLoading.setProgress(progress);
    }

    /**
     * 关闭产品信息列表对话框
     */
    final void dismissProductJsInfoDialog() {
        // Guarded, so calling it when no dialog was built, or when the dialog is already hidden,
        // does nothing.
        if (null != mJsInfoDialog && mJsInfoDialog.isShowing()) {
            mJsInfoDialog.dismiss();
        }
    }

    private void initBottomView() {
        mFlFindDiv = (FrameLayout) findViewById(ViewIds.fl_find_div);
        // The find bar starts invisible and appears only after a successful script result.
        ViewUtil.invisibleView(mFlFindDiv);
        mFlFindDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFindiewClick();
            }
        });
        ViewUtil.setBackgroundCompat(findViewById(ViewIds.v_find_bg), ShapeDrawables.createSolidCornerDrawable(
                DensityUtil.dpToPx(52.0F)));
    }

    private void initWebViews() {
        mFlWebViewDiv = (FrameLayout) findViewById(ViewIds.fl_webview_div);
        mPbHoriLoading = (ProgressBar) findViewById(ViewIds.pb_hori_loading);
        mBlvLoading = (BtLoadingView) findViewById(ViewIds.blv_loading);

        mWebView = (ExWebView) findViewById(ViewIds.web_view);
        mWebView.setWebChromeClient(mChromeClient);
        mWebView.setWebViewClient(mWebviewclient);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed both for the injected script and for the androidHandler bridge.
        webSettings.setJavaScriptEnabled(true);
        // 适应大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        // Exposes AndroidHandler to page scripts under the name androidHandler; only its
        // @JavascriptInterface method can be called from JavaScript.
        mWebView.addJavascriptInterface(new AndroidHandler(),
                "androidHandler");

        WebCookieManager.getInstance().enableThirdPartyCookies(mWebView);
    }

    private void loadUrl(String url) {
        // A missing url extra loads an empty string.
        mWebView.loadUrl(StringUtils.nullToEmpty(url));

    }

    // Validates the title first, then checks that a price is present, then checks the price
    // format, showing a toast and stopping at the first failure. On success it hides the keyboard
    // first, then closes the dialog, writes the edited title and price into mProductJsInfo, and
    // returns it. If mProductJsInfo is null the result carries null, which
    // ProductLinkActivity.handleResult ignores.
    final void onDialogConfirmViewClick(final EditText etTitle, final EditText etPrice) {
        final String title = StringUtils.trim(etTitle.getText().toString());
        if (StringUtils.isEmpty(title)) {
            showToast("请填写商品名称");
            return;
        }

        final String price = StringUtils.trim(etPrice.getText().toString());
        if (StringUtils.isEmpty(price)) {
            showToast("请填写商品价格");
        } else if (!StringUtils.isValidPrice(price)) {
            showToast("商品价格填写错误");
        } else {
            mInputHandler.hideSoftInputAndRun(etPrice, new Runnable() {
                @Override
                public void run() {
                    dismissProductJsInfoDialog();
                    if (null != mProductJsInfo) {
                        mProductJsInfo.setTitle(title);
                        mProductJsInfo.setPrice(price);
                    }
                    Intent result = new Intent();
                    result.putExtra(RESULT_KEY_OBJ_PRODUCT_JS_INFO, mProductJsInfo);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            });
            // Tracked as soon as the input passes validation, before the deferred runnable runs.
            trackEvent("CLICK_PRODUCT_ADD_WEB_CONFIRM");
        }
    }

    final void onFindiewClick() {
        // Does nothing until a successful result has been stored.
        if (null != mProductJsInfo) {
            showProductJsInfoDialog();
            trackEvent("CLICK_PRODUCT_ADD_WEB_FIND");
        }
    }

    private boolean onWebViewGoBack() {
        // Back steps through the WebView's history first; only when there is none does
        // onBackPressed close the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    // Acts only when the bar is visible, so repeated failures do not request layout again. It
    // resets the WebView container's bottom margin to 0.
    final void requestLayoutByFindOut() {
        if (mFlFindDiv.getVisibility() == View.VISIBLE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlWebViewDiv.getLayoutParams();
            params.bottomMargin = 0;
            mFlWebViewDiv.requestLayout();

            ViewUtil.invisibleView(mFlFindDiv);
        }
    }

    // Acts only when the bar is not yet visible. It gives the WebView container a 50dp bottom
    // margin so the bar does not cover the bottom of the page.
    final void requestLayoutByFinded() {
        if (mFlFindDiv.getVisibility() != View.VISIBLE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlWebViewDiv.getLayoutParams();
            params.bottomMargin = DensityUtil.dpToPx(50.0F);
            mFlWebViewDiv.requestLayout();

            ViewUtil.showView(mFlFindDiv);
        }
    }

    private void showProductJsInfoDialog() {
        // The dialog is built once and then reused; setProduct below refreshes it with the current
        // info every time it opens.
        if (mJsInfoDialog == null) {
            mJsInfoDialog = new EditProductDialog(this);
            mJsInfoDialog.setCanceledOnTouchOutside(true);
            mJsInfoDialog.setCancelable(true);
            mJsInfoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissProductJsInfoDialog();
                }
            });
            mJsInfoDialog.setConfirmListener(new ConfirmClickListener2() {

                @Override
                public void onConfirmClick(EditText etTitle, EditText etPrice) {
                    onDialogConfirmViewClick(etTitle, etPrice);
                }
            });
        }
        mJsInfoDialog.setProduct(mProductJsInfo);
        if (null != mJsInfoDialog && !mJsInfoDialog.isShowing()) {
            mJsInfoDialog.show();
        }
    }

    // The url extra is loaded in onCreate, and title sets the header. The keyword and platformType
    // extras replace the scraped title and platform type on success.
    private static void startActivity(Activity activity, String url, String searchKey, String title,
                                      String platformType, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductLinkWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("keyword", searchKey);
        intent.putExtra("platformType", platformType);
        activity.startActivityForResult(intent, requestCode);
    }

    // Each public starter passes a fixed platformType code ("3" here, "1" and "2" below), which
    // the handler writes into the info.
    public static void startActivityByJingdong(Activity activity, String url, String searchKey, String title,
                                               int requestCode) {
        ProductLinkWebActivity.startActivity(activity, url, searchKey, title, "3", requestCode);
    }

    public static void startActivityByTaobao(Activity activity, String url, String searchKey, String title,
                                             int requestCode) {
        ProductLinkWebActivity.startActivity(activity, url, searchKey, title, "1", requestCode);
    }

    public static void startActivityByTmall(Activity activity, String url, String searchKey, String title,
                                            int requestCode) {
        ProductLinkWebActivity.startActivity(activity, url, searchKey, title, "2", requestCode);
    }

    @Override
    protected void initContentView() {
        initWebViews();
        initBottomView();
    }

    @Override
    protected void initData() {
        mInputHandler = new SoftInputHelper(this);
        // The script is read once here and reused for every page load.
        mProductGetInfoJs = BtApp.getBackupDomainManager().getGoodsPageJs();
        if (DebugLog.isEnabled()) {
            DebugLog.debug(simpleTag(), "product info js = " + mProductGetInfoJs);
        }
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputHandler.hideSoftInputAndRun(mWebView, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        String title = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
        // An empty title extra counts as none, so page titles will be shown.
        mIntentHasTitle = !StringUtils.isEmpty(title);
        mTvTitle = addTitleMiddleTextView(title);
        FontManager.applyRegularFont(mTvTitle);
    }

    @Override
    public void onBackPressed() {
        if (!onWebViewGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_product_link_web);
        // loadUrl needs mWebView, which initWebViews sets during content setup.
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView and drops any queued product message.
        mWebView.release();
        mProductHandler.removeMessages(MSG_WHAT_PRODUCT_INFO);
    }

    // Bridge object called by page scripts. WebView invokes callbackResult on a background thread
    // rather than the main thread, so it only parses and posts, and the handler does all view
    // work.
    class AndroidHandler {

        @JavascriptInterface
        public void callbackResult(String json) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug(simpleTag(), "AndroidHandler json = " + json);
            }
            // Removing a queued message first means that when pages report in quick succession,
            // only the latest result is handled.
            mProductHandler.removeMessages(MSG_WHAT_PRODUCT_INFO);
            Message msg = mProductHandler.obtainMessage();
            msg.what = MSG_WHAT_PRODUCT_INFO;
            msg.obj = MetaJsonParser.parseProductJsInfo(json);

            mProductHandler.sendMessage(msg);
        }
    }
}
