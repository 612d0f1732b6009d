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
import com.valrabex.bt.theme.ThemeManager;

/**
 * Hosts the brand product detail fragment for a product id taken from the intent. The id arrives
 * either as the "productId" extra from start or startWithTrace, or, from startByUri, as the "id"
 * query parameter of the intent's data URI, which readProductIdFromUri copies into that same
 * extra. onCreate reads the id, then attaches the fragment, then registers with the statistics
 * manager. onDestroy unregisters it. When the recycle callback has removed the fragment, onRestart
 * builds it again from the intent.
 */
public class BrandProductDetailAct extends BtFragmentActivity implements
		OnRecycleListener
{
	public static void start(Activity activity, String productId)
	{
		// Uses an empty trace id when none is given.
		startWithTrace(activity, productId, "");
	}

	public static void startWithTrace(Activity activity, String productId,
			String trace_id)
	{
		Intent starter = new Intent();
		starter.setClass(activity, BrandProductDetailAct.class);
		starter.putExtra("productId", productId);
		starter.putExtra("traceId", trace_id);
		activity.startActivity(starter);
	}

	/**
	 * Puts no "productId" extra; the id is filled in from the URI's "id" parameter in onCreate.
	 */
	public static void startByUri(Activity activity, String uri)
	{
		Intent starter = new Intent();
		starter.setClass(activity, BrandProductDetailAct.class);
		starter.setData(Uri.parse(uri));
		activity.startActivity(starter);
	}

	private void loadProduct()
	{
		addFragment(BrandProductDetailActFra.newInstance(this, getIntent()
				.getStringExtra("productId")));
	}

	private void readProductIdFromUri()
	{
		Uri uri = getIntent().getData();
		if (uri != null)
		{
			// Overwrites the extra, and nullToEmpty turns a missing "id" parameter into an empty
			// product id.
			getIntent().putExtra(
					"productId",
					StringUtils.nullToEmpty(uri.getQueryParameter("id")));
		}
	}

	@Override
	protected void initContentView()
	{
	}

	@Override
	protected void initTitleView()
	{
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTheme()
	{
		ThemeManager.getInstance().applyThemeB(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before loadProduct, which reads the "productId" extra this may have just
		// written.
		readProductIdFromUri();
		loadProduct();

		// Paired with unregister in onDestroy.
		BtApp.getStatisticsManager().register(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		BtApp.getStatisticsManager().unregister(this);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// the fragment may have been released while the activity was in the background
		if (getCurrentFragment() == null)
		{
			// Rebuilds the fragment from the same intent extra that onCreate used.
			loadProduct();
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		BtApp.getStatisticsManager().onActivityStop();
	}

	@Override
	public void onActivityTriggerRecycle()
	{
		// Dropping the fragment here is what makes onRestart see no current fragment and load it
		// again.
		removeCurrentFragment();
		if (DebugLog.isEnabled())
		{
			DebugLog.debug(simpleTag(),
					simpleTag() + " onActivityTriggerRecycle");
		}
	}
}
