/*
 * A prompt dialog with an optional icon, a title, a description and two buttons, each button tied
 * to its own DialogCallback. The setters only store values. The layout is inflated and filled once
 * in onInit, which BaseDialog calls from onCreate, so callers must set the icon, texts and
 * listeners before the first show.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 提示性对话框  
 *
 */
public class PromptDialog extends BaseDialog
{
	private DialogCallback confirmListener;
	private DialogCallback cancelListener;
	
	private int iconRes;
	private String leftText = "";
	private String rightText = "";
	
	private void initViews()
	{
		final ImageView ivIcon = (ImageView) findViewById(ViewIds.ivPromptIcon);
		// An icon id of zero, which is also the default, means no icon, so the icon view is hidden
		// with goneView.
		if (iconRes != 0)
		{
			ivIcon.setImageResource(iconRes);
		}
		else
		{
			ViewUtil.goneView(ivIcon);
		}
		
		final TextView tvTitle = (TextView) findViewById(ViewIds.tvTitle);
		tvTitle.setText(getTitleText());
		// Checks the text the view actually holds after setting it, so an empty title also hides
		// the title view.
		if(tvTitle.getText().length() == 0)
		{
			ViewUtil.goneView(tvTitle);
		}
		
		final TextView tvDesc = (TextView) findViewById(ViewIds.tvPromptDesc);
		tvDesc.setText(getDescText());
		
		final TextView tvCancel = (TextView) findViewById(ViewIds.tvPromptCancel);
		tvCancel.setText(leftText);
		// The left button is the cancel button and the right button is the confirm button. Both
		// take their labels from setLeftText and setRightText, which default to empty.
		tvCancel.setOnClickListener(new PromptCancelClickListener(this));
		
		final TextView tvConfirm = (TextView) findViewById(ViewIds.tvPromptConfirm);
		tvConfirm.setText(rightText);
		tvConfirm.setOnClickListener(new PromptConfirmClickListener(this));
	}
	
	/**
	 * Only forwards to the cancel callback. It does not dismiss the dialog, so the callback
	 * decides whether to close it.
	 */
	protected void onCancel()
	{
		if (cancelListener != null)
		{
			cancelListener.onDialogClick(this);
		}		
	}
	
	/**
	 * Only forwards to the confirm callback, and only if one is set. Closing is again left to the
	 * callback.
	 */
	protected void onConfirm()
	{
		if (confirmListener != null)
		{
			confirmListener.onDialogClick(this);
		}
	}
	
	public void setConfirmListener(DialogCallback confirmListener)
	{
		this.confirmListener = confirmListener;
	}
	
	public void setCancelListener(DialogCallback cancelListener)
	{
		this.cancelListener = cancelListener;
	}
	
	public void setIconRes(int iconRes)
	{
		this.iconRes = iconRes;
	}
	
	public void setLeftText(String leftText)
	{
		this.leftText = StringUtils.nullToEmpty(leftText);
	}
	
	public void setRightText(String rightText)
	{
		this.rightText = StringUtils.nullToEmpty(rightText);
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState)
	{
		super.onInit(savedInstanceState);
		// The content is set here rather than in onCreate, so it comes after BaseDialog.register.
		setContentView(LayoutIds.promptDialog);
		initViews();
	}
	
	public PromptDialog(Context context)
	{
		super(context);
	}

}
