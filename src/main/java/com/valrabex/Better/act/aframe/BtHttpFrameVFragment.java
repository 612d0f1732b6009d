/*
 * Builds and switches the on-screen states of an HTTP-driven fragment: a content view, optionally
 * inside a SwipeRefreshLayout, plus a centred tip text for error or empty states and a centred
 * loading spinner, all added over the decor view. setContentView or showRefreshableContent must
 * run first, because attachContentView creates the tip and loading views that the show and hide
 * methods use. It is followed by initData, initTitleView and initContentView in that order.
 * Tapping the tip leads to retryLoad, which uses the last icon shown to choose between reloading
 * and the onRetry hook.
 */
package com.valrabex.Better.act.aframe;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.view.BtLoadingView;
import com.valrabex.Better.view.BtTextView;
import com.valrabex.lib.activity.JzydHttpFrameFragment;

/**
 * http frame视图Fragment
 */
abstract public class BtHttpFrameVFragment<T> extends JzydHttpFrameFragment<T> implements SwipeRefreshLayout.OnRefreshListener
{
	/**
	 * The unwrapped content view, even when it sits inside refreshLayout.
	 */
	private View							contentView;
	
	/**
	 * Null when the content was attached as not refreshable; the refresh helpers check for this.
	 */
	private SwipeRefreshLayout				refreshLayout;
	
	/** loading视图 */
	private BtLoadingView					loadingView;
	
	/** tipView，显示failed、empty信息 */
	private BtTextView						tipView;
	
	/** tipIcon */
	private int								tipIcon;
	
	/** 错误Icon */
	private int								errorIcon;
	
	/** 错误文案 */
	private int								errorText;
	
	/** 空数据Icon */
	private int								emptyIcon;
	
	/** 空数据文案 */
	private int								emptyText;
	
	/**
	 * Hook run when the tip is tapped while it is not showing an error-style icon; empty by
	 * default.
	 */
	public void onRetry()
	{
	}
	
	protected boolean hasRefreshLayout()
	{
		return refreshLayout != null;
	}

	protected boolean isRefreshEnabled()
	{
		// A fragment with no refresh layout counts as having refresh disabled.
		return refreshLayout == null ? false : refreshLayout.isEnabled();
	}

	protected void retryLoad()
	{
		// 空tipIcon为0
		if(tipIcon != 0 && tipIcon != emptyIcon)
		{
			// The request is retried only when the tip shows a nonzero icon that differs from
			// emptyIcon. After showFailedTip, tipIcon equals errorIcon, so a tap reloads. After
			// showEmptyTip, or when no icon was set, onRetry runs instead.
			if(DeviceUtil.isNetworkUnavailable())
			{
				showToast(R.string.toast_network_none);
			}
			else
			{
				// Content that has already been loaded is refreshed with executeRefreshTask;
				// otherwise the whole frame request runs again with executeFrameTask.
				if(this.isContentLoaded())
				{
					this.executeRefreshTask();
				}
				else
				{
					this.executeFrameTask();
				}
			}
		}
		else
		{
			onRetry();
		}
	}
	
	protected void showTip(int icon, int iconTextId)
	{
		try
		{
			// Recorded before any drawing, so retryLoad sees the new icon even if setting the
			// drawable fails below.
			tipIcon = icon;
			
			if(tipIcon == 0)
			{
				tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			else
			{
				tipView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
			}
			if(iconTextId == 0)
			{
				tipView.setText("");
			}
			else
			{
				tipView.setText(iconTextId);
			}
		}
		catch(Throwable e)
		{
			// Any error while setting the icon or text clears the async image memory cache and
			// asks for garbage collection; the tip may be left partly updated.
			AsyncImageView.clearMemoryCache();
			System.gc();
			if(DebugLog.isEnabled())
			{
				DebugLog.error(getLogTag(), "showFailed error: " + e.getMessage());
			}
		}
	}
	
	@Override
	protected void showFailedTip(int statusCode, String description)
	{
		// The status code and description are not shown; the tip always uses the configured error
		// icon and text.
		showTip(errorIcon, errorText);
		ViewUtil.showView(tipView);
	}
	
	protected void attachContentView(View view, boolean refreshable)
	{
		contentView = view;
		if(refreshable)
		{
			refreshLayout = new SwipeRefreshLayout(getActivity());
			refreshLayout.setColorSchemeColors(0xFFFFB400);
			refreshLayout.setOnRefreshListener(this);
			// The content goes inside the refresh layout, and only the layout is added to the
			// decor view.
			refreshLayout.addView(contentView, LayoutParamsUtil.frameMatchParams());
			getDecorView().addContentView(refreshLayout, LayoutParamsUtil.frameMatchParams());
		}
		else
		{
			getDecorView().addContentView(view, LayoutParamsUtil.frameMatchParams());
		}
		
		tipView = new BtTextView(getActivity());
		tipView.setCompoundDrawablePadding(DensityUtil.dpToPx(13.0F));
		tipView.setTextColor(getResources().getColor(R.color.text_title_light));
		tipView.setGravity(Gravity.CENTER_HORIZONTAL);
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		// The tip starts invisible and is added after the content, so it draws on top of it when
		// shown.
		tipView.setVisibility(View.INVISIBLE);
		tipView.setOnClickListener(new RetryClickListener(this));
		getDecorView().addContentView(tipView, LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.CENTER));
		
		loadingView = new BtLoadingView(getActivity());
		// A 67dp square spinner centred over the content, stopped until showLoading runs.
		getDecorView().addContentView(loadingView, LayoutParamsUtil.frameParamsWithGravity(DensityUtil.dpToPx(67.0F), DensityUtil.dpToPx(67.0F), Gravity.CENTER));
		loadingView.stopLoading();
		
		// These defaults overwrite any earlier setErrorIcon or setErrorText call, so custom values
		// must be set after the content is attached. Empty icon and text stay 0 unless their
		// setters are called.
		errorIcon = R.mipmap.ic_cm_tip_data_error;
		errorText = R.string.tip_data_error_try;
	}

	public void setRefreshing(boolean f)
	{
		if(refreshLayout != null)
		{
			refreshLayout.setRefreshing(f);
		}
	}
	
	@Override
	protected void setContentView(View view)
	{
		layoutContent(view, false);
	}
	
	private void layoutContent(View view, boolean refreshable)
	{
		attachContentView(view, refreshable);
		
		// Runs after the views exist, so the init hooks can use the content, tip and loading
		// views.
		initData();
		
		initTitleView();
		
		initContentView();
	}
	
	@Override
	public void onRefresh()
	{
	}
	
	protected void setRefreshEnabled(boolean f)
	{
		if(refreshLayout != null)
		{
			refreshLayout.setEnabled(f);
		}
	}
	
	protected void showRefreshableContent(View view)
	{
		layoutContent(view, true);
	}
	
	public void setErrorIcon(int errorIcon)
	{
		this.errorIcon = errorIcon;
	}

	public void setErrorText(int errorText)
	{
		this.errorText = errorText;
	}

	public void setEmptyIcon(int emptyIcon)
	{
		this.emptyIcon = emptyIcon;
	}

	public void setEmptyText(int emptyText)
	{
		this.emptyText = emptyText;
	}

	protected View getContentView()
	{
		return contentView;
	}
	
	protected TextView getTipView()
	{
		return tipView;
	}
	
	// **************************************************************
	// ui state
	// **************************************************************
	
	@Override
	protected void showLoading()
	{
		loadingView.startLoading();
	}
	
	@Override
	protected void hideLoading()
	{
		loadingView.stopLoading();
	}
	
	@Override
	protected void showContent()
	{
		ViewUtil.showView(contentView);
		// Both are toggled because, in refreshable mode, the content sits inside refreshLayout.
		ViewUtil.showView(refreshLayout);
	}
	
	@Override
	protected void hideContent()
	{
		ViewUtil.invisibleView(contentView);
		ViewUtil.invisibleView(refreshLayout);
	}
	
	@Override
	protected void showEmptyTip()
	{
		showTip(emptyIcon, emptyText);
		ViewUtil.showView(tipView);
	}
	
	@Override
	protected void hideEmptyTip()
	{
		ViewUtil.invisibleView(tipView);
		tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}
	
	@Override
	protected void hideFailedTip()
	{
		ViewUtil.invisibleView(tipView);
		tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

}
