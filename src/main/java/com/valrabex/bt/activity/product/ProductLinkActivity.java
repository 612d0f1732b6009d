/*
 * Lets the user enter or paste a product link and pick one of three site entries, then passes the
 * work to runnables that run only once the soft keyboard is hidden. The link field starts compact
 * when no search key is passed and full width when one is. Its width is animated between two pixel
 * values computed in initData. A result that comes back under request code 1 with RESULT_OK and a
 * ProductJsInfo extra is forwarded unchanged to whoever started this screen, which then closes.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.ShapeDrawables;
import com.valrabex.bt.theme.ThemeManager;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Serves as the click listener for the three site entries and the key listener for the link field,
 * so both inputs go through the same soft-input handling.
 */
public class ProductLinkActivity extends BtActivity implements View.OnClickListener, View.OnKeyListener {

	FrameLayout mFlContainer;
	EditText mEtLink;

	SoftInputHelper mInputHandler;

	/**
	 * Expanded field width: screen width minus 60dp, set in initData. On a 1080px screen at
	 * density 3 this is 1080 - 180 = 900px.
	 */
	int mFullWidth;

	/**
	 * Collapsed field width of 120dp, which is 360px at density 3.
	 */
	int mCompactWidth;

	/**
	 * Created on first use in animateWidth and reused afterwards, so there is only ever one width
	 * animator.
	 */
	private ValueAnimator mWidthAnimator;

	/**
	 * Only results returned under this code are looked at in onActivityResult.
	 */
	private final int mRequestCode = 1;

	boolean mExpanded;

	/**
	 * Registered on the decor view in initContentView and removed in onDestroy.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ProductLinkLayoutListener(
			this);

	private void setCompactWidth() {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEtLink.getLayoutParams();
		layoutParams.width = mCompactWidth;
		mEtLink.setLayoutParams(layoutParams);
	}

	/**
	 * Animates the field from its current layout width to toWidth over 200ms. A running animation
	 * is cancelled first, and the new one starts from whatever width was reached. For example,
	 * reversing at 600px during a 360→900 run animates 600→360 without a jump. The update listener
	 * is attached only once, when the animator is created.
	 */
	void animateWidth(int toWidth) {
		if (null != mWidthAnimator && mWidthAnimator.isRunning()) {
			mWidthAnimator.cancel();
		}

		if (null == mWidthAnimator) {
			mWidthAnimator = new ValueAnimator();
			mWidthAnimator.setDuration(200L);
			mWidthAnimator.addUpdateListener(new ProductLinkAnimatorListener(this));
		}

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEtLink.getLayoutParams();
		mWidthAnimator.setIntValues(layoutParams.width, toWidth);

		mWidthAnimator.start();
	}

	/**
	 * Opens with an empty search key, so initContentView chooses the compact width.
	 */
	public static void startForResult(Activity activity, int requestCode) {
		ProductLinkActivity.startWithSearchKey(activity, "", requestCode);
	}

	/**
	 * The keyword travels as the searchKey extra, which initContentView reads back. The caller
	 * receives this screen's result under requestCode.
	 */
	public static void startWithSearchKey(Activity activity, String keyword, int requestCode) {
		Intent intent = new Intent();

		intent.setClass(activity, ProductLinkActivity.class);

		intent.putExtra("searchKey", keyword);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled returns or other codes leave this screen open.
		if (mRequestCode == requestCode && Activity.RESULT_OK == resultCode) {
			handleResult(data);
		}
	}

	/**
	 * 处理抓取Web结果
	 */
	private void handleResult(Intent result) {
		// Without an intent, or without ProductJsInfo under the web screen's result key, the
		// method returns without finishing, so the user stays here.
		if (null == result) {
			return;
		}

		ProductJsInfo productJsInfo = (ProductJsInfo) result.getSerializableExtra(
				ProductLinkWebActivity.RESULT_KEY_OBJ_PRODUCT_JS_INFO);

		if (null == productJsInfo) {
			return;
		}

		// The same intent is passed upward, so the caller reads the info under the same key.
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	private void setFullWidth() {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEtLink.getLayoutParams();
		layoutParams.width = mFullWidth;
		mEtLink.setLayoutParams(layoutParams);
	}

	/**
	 * Applies a width at once, with no animation.
	 */
	final void setEditWidth(int width) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEtLink.getLayoutParams();
		layoutParams.width = width;
		mEtLink.setLayoutParams(layoutParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_product_link);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewUtil.removeGlobalLayoutListener(getDecorView(), mGlobalLayoutListener);
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back waits for the keyboard to be hidden and only then finishes.
				mInputHandler.hideSoftInputAndRun(mEtLink, new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		});
		FontManager.applyRegularFont(addTitleMiddleTextView("添加链接"));
	}

	@Override
	protected void initContentView() {
		getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

		mFlContainer = (FrameLayout) findViewById(ViewIds.fl_link_input);
		ViewUtil.setBackgroundCompat(mFlContainer, ShapeDrawables.createThemeCornerDrawable(
				DensityUtil.dpToPx(32.0F), ThemeManager.getInstance().initIfNeeded()));
		// Focus goes to the container rather than the link field.
		mFlContainer.requestFocus();
		mEtLink = (EditText) findViewById(ViewIds.et_link);
		mEtLink.setOnKeyListener(this);

		String searchKey = getIntent().getStringExtra("searchKey");
		// A missing or empty key gives a compact, empty field. Otherwise the field is full width,
		// the key is filled in, and the cursor is placed after its last character. Both branches
		// read widths from initData, so that must have run first.
		if (StringUtils.isEmpty(searchKey)) {
			setCompactWidth();
		} else {
			setFullWidth();
			mEtLink.setText(searchKey);
			mEtLink.setSelection(mEtLink.length());
		}
		findViewById(ViewIds.ll_taobao).setOnClickListener(this);
		findViewById(ViewIds.ll_tmall).setOnClickListener(this);
		findViewById(ViewIds.ll_jingdong).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mInputHandler = new SoftInputHelper(this);

		mFullWidth = Dimens.screenWidth - DensityUtil.dpToPx(60.0F);
		mCompactWidth = DensityUtil.dpToPx(120.0F);
	}

	@Override
	public void onClick(View v) {
		// Checked before reading the text, so with no network nothing is hidden or started.
		if (DeviceUtil.isNetworkUnavailable()) {
			showToast(StringRes.toast_network_error);
			return;
		}

		final String link = ViewUtil.getTrimmedText(mEtLink);

		// The tapped entry view and the trimmed link are handed to the runnable, which runs after
		// the keyboard is hidden.
		mInputHandler.hideSoftInputAndRun(mEtLink, new ProductLinkSiteRunnable(this, v, link));
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				// Acting only on ACTION_UP makes one Enter press trigger once rather than once for
				// down and once for up.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					mInputHandler.hideSoftInputAndRun(mEtLink, new ProductLinkSearchRunnable(this));
				}
				break;
		}
		// Returning false lets the field still process the key itself.
		return false;
	}
}
