/*
 * A dialog using the base default theme that shows a BtLoadingView built in code. The view is
 * created in onCreate. Its show is called every time the dialog starts and its hide every time the
 * dialog stops.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.view.BtLoadingView;

public class LoadingDialog extends BaseDialog
{
	private BtLoadingView loadingView;
	
	public LoadingDialog(Context context)
	{
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		loadingView = new BtLoadingView(getContext());
		// The content view gets frame params built from two dp values, each converted to pixels.
		setContentView(loadingView, LayoutParamsUtil.frameParams(DensityUtil.dpToPx(46.0F), DensityUtil.dpToPx(8.0F)));
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		loadingView.show();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		loadingView.hide();
	}

}
