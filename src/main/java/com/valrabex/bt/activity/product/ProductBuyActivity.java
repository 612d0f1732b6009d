package com.valrabex.bt.activity.product;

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
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.manager.WebCookieManager;
import com.valrabex.bt.view.BtLoadingView;

/**
 * Shows a purchase page in an embedded web view, with the title taken from the intent. start()
 * puts "url" and "title" extras, and onCreate sets the layout and loads the URL. loadUrl needs
 * webView, which setupWebView assigns during initContentView. The chrome and view clients are
 * built with this activity and reach back through package-visible members: updateProgress,
 * titleView, loadingView and hasTitle. Back presses step through the page history first and leave
 * the screen only when there is no history left.
 */
public class ProductBuyActivity extends BtActivity implements Dimens
{

	TextView titleView;

	/**
	 * Both clients are built at field initialisation and take this activity, so they can update
	 * its views later.
	 */
	private WebChromeClient chromeClient = new ProductBuyWebChromeClient(this);

	private WebViewClient viewClient = new ProductBuyWebViewClient(this);

	private ExWebView webView;
	private ProgressBar progressBar;
	BtLoadingView loadingView;
	/**
	 * True only when the intent carried a non-empty title; set in initTitleView.
	 */
	boolean hasTitle;

	@Override
	protected void initContentView()
	{
		bindViews();
		setupWebView();
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initTitleView()
	{
		String product_title = StringUtils.nullToEmpty(getIntent()
				.getStringExtra("title"));
		// nullToEmpty above means a missing extra counts as no title.
		this.hasTitle = !StringUtils.isEmpty((CharSequence) product_title);
		this.titleView = addTitleMiddleTextViewWithBack(product_title);
		FontManager.applyRegularFont(this.titleView);
	}

	@Override
	public void onBackPressed()
	{
		if (!goBackIfPossible())
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_product_buy);
		String url = getIntent().getStringExtra("url");
		loadUrl(url);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the web view after the base teardown; webView is assigned only in setupWebView.
		webView.release();
	}

	private void bindViews()
	{
		this.progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
		this.loadingView = (BtLoadingView) findViewById(ViewIds.loading_view);
	}

	private boolean goBackIfPossible()
	{
		boolean canGoBack = false;
		if (webView.canGoBack())
		{
			canGoBack = true;
			webView.goBack();
		}
		// True only when a page went back, which tells onBackPressed not to close the screen.
		return canGoBack;
	}

	private void loadUrl(String url)
	{
		// A null URL is loaded as an empty string.
		webView.loadUrl(StringUtils.nullToEmpty(url));
	}

	private void setupWebView()
	{
		webView = (ExWebView) findViewById(ViewIds.web_view);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(viewClient);
		WebSettings webSettings = webView.getSettings();
		// JavaScript, wide viewport and pinch zoom are enabled; the on-screen zoom buttons stay
		// hidden.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		// Third-party cookies are allowed for this web view.
		WebCookieManager.getInstance().enableThirdPartyCookies(webView);
	}

	void updateProgress(int progress)
	{
		if (DebugLog.isEnabled())
		{
			DebugLog.debug(simpleTag(), "invalidateLoading progress = " + progress);
		}
		// a finished page resets the bar so it disappears
		if (progress >= 100)
		{
			progress = 0;
		}
		this.progressBar.setProgress(progress);
	}

	public static void start(Activity activity, String url, String title)
	{
		Intent starter = new Intent().setClass(activity,
				ProductBuyActivity.class)

		.putExtra("url", url).putExtra("title", title);
		activity.startActivity(starter);
	}
}
