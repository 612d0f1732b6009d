package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.listener.OnRecycleListener;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeManager;

/**
 * 商品详情
 */
public class ProductInfoAct extends BtFragmentActivity implements OnRecycleListener, Dimens{

	/**
	 * Opens the product page with a trace id and no related product id, so the related id extra is
	 * an empty string rather than absent.
	 */
	public static void start(Activity aty, String productId, String traceId) {
		startWithRelated(aty, productId, traceId, "");
	}

	public static void start(Activity aty, String productId){
		startWithRelated(aty, productId, "", "");
	}

	/**
	 * All explicit starts go through here with pointComment false, so the fragment always reads
	 * that extra as false on this path.
	 */
	public static void startWithRelated(Activity aty, String productId, String traceId, String relateProductId) {
		startInternal(aty, productId, traceId, relateProductId, false);
	}

	/**
	 * Extras are keyed by name; the fragment reads the same four keys back in its initData, so
	 * renaming one here must be mirrored there.
	 */
	private static void startInternal(Activity aty, String productId, String traceId, String relateProductId, boolean pointComment) {
		Intent intent = new Intent();
		intent.setClass(aty, ProductInfoAct.class);
		intent.putExtra("productId",productId);
		intent.putExtra("traceId",traceId);
		intent.putExtra("relateProductId",relateProductId);
		intent.putExtra("pointComment",pointComment);
		aty.startActivity(intent);

	}

	/**
	 * Deep-link entry: only the data URI is set, no extras; readUriParams in onCreate later turns
	 * the URI into the productId extra.
	 */
	public static void startWithUri(Activity activity, String uri) {
		Intent intent = new Intent();
		intent.setClass(activity, ProductInfoAct.class);
		intent.setData(Uri.parse(uri));
		activity.startActivity(intent);
	}

	@Override
	protected void initContentView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {	
	}

	@Override
	protected void initTheme() {
		ThemeManager.getInstance().applyThemeB(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before showFragment so the fragment, which reads productId from the intent,
		// sees the id taken from the URI.
		readUriParams();
		addFragment(ProductInfoFra.class.getName());
		BtApp.getStatisticsManager().register(this);

	}

	private void readUriParams() {
		Uri uri = getIntent().getData();
		if (uri != null) {
			Intent intent = getIntent();
			// A URI without an "id" query parameter yields an empty product id rather than null.
			intent.putExtra("productId", StringUtils.nullToEmpty(uri.getQueryParameter("id")));
			intent.putExtra("FIRST_READ", "1");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        BtApp.getStatisticsManager().unregister(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Recreates the detail fragment only when none is attached, so restarting never stacks a
		// second copy.
		if (getCurrentFragment() == null) {
			addFragment(ProductInfoFra.class.getName());
		}
	}

	@Override
	public void onActivityTriggerRecycle() {
		removeCurrentFragment();
		if(DebugLog.isEnabled()){
			DebugLog.debug(simpleTag(), simpleTag() + " onActivityTriggerRecycle");
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		BtApp.getStatisticsManager().onActivityStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (getCurrentFragment() != null) {
			getCurrentFragment().onActivityResult(requestCode, resultCode, data);
		}
	}


}
