/*
 * Shows a product purchase page in an ExWebView that has JavaScript and zoom enabled, taking its
 * URL and title from the "url" and "title" extras that start puts into the Intent. onCreate sets
 * the layout and loads the URL, and initWebView attaches the chrome and view clients. Back presses
 * step through the page history before leaving the activity, and onDestroy releases the web view.
 * updateProgress draws load progress on a line bar and resets the bar to zero once a load reaches
 * 100.
 */
package com.valrabex.Better.act.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.rentalor.view.ExWebView;
import com.rentalor.view.progress.ProgressWheel;
import com.valrabex.Better.R;
import com.valrabex.Better.base.HasTitleBar;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 购买商品（WebView）
 * 
 * 
 */
public class ProductBuyActivity extends JzydActivity implements HasTitleBar {
	/**
	 * Both clients are built with this activity when the field is initialised and are attached in
	 * initWebView.
	 */
	private WebChromeClient chromeClient = new WebChromeClientImpl(this);
	private WebViewClient webViewClient = new WebViewClientImpl(this);
	private ExWebView webView;
	private ProgressBar progressBar;
	TextView titleView;
	ProgressWheel progressWheel;
	/**
	 * True when the "title" extra is non-empty; set in initTitleView.
	 */
	boolean hasTitle;

	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.pbLine);
		progressWheel = (ProgressWheel) findViewById(R.id.pwCircle);
	}

	private void updateProgress(int progress) {
		if (DebugLog.isEnabled()) {
			DebugLog.debug(simpleTag(), "invalidateLoading progress = " + progress);
		}
		// A finished load empties the bar: 60 shows as 60, but 100 is drawn as 0.
		if (progress >= 100) {
			progress = 0;
		}
		progressBar.setProgress(progress);
	}

	public static void start(Activity activity, String url, String title) {
		Intent intent = new Intent();
		intent.setClass(activity, ProductBuyActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	private void loadUrl(String url) {
		// A null url becomes an empty string via nullToEmpty instead of passing null to loadUrl.
		webView.loadUrl(StringUtils.nullToEmpty(url));
	}

	private void initWebView() {
		webView = (ExWebView) findViewById(R.id.wvBrowser);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕大小
		// Together with overview mode, the page is laid out on a wide viewport and then zoomed out
		// to fit the screen width.
		webSetting.setUseWideViewPort(true);
		webSetting.setBuiltInZoomControls(true); // 使用内建的缩放控制
		webSetting.setSupportZoom(true); // 缩放功能
		// Pinch zoom stays available while the on-screen zoom buttons are hidden.
		webSetting.setDisplayZoomControls(false); // 隐藏缩放按钮
	}

	/**
	 * 处理网页回退
	 * 
	 * @return true：消费此事件；false：未消费此事件
	 */
	private boolean goBackInWeb() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	@Override
	protected void initContentView() {
		bindViews();
		initWebView();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		// A missing title extra becomes "", which makes hasTitle false and leaves the title bar
		// text empty.
		String title = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
		hasTitle = !StringUtils.isEmpty((CharSequence) title);
		titleView = addTitleMiddleTextViewWithBack(title);
		FontHelper.applyFont(titleView);
	}

	@Override
	public void onBackPressed() {
		// Back is consumed while the web view has history; the activity only closes from the first
		// page.
		if (!goBackInWeb()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_buy);
		loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released after super.onDestroy, so the web view is freed when the activity is torn down.
		webView.release();
	}

}
