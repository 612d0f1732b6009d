/*
 * A base dialog that stores a title and a description, each passed through
 * StringUtils.nullToEmpty, and applies the theme manager's dialog foreground during onCreate. It
 * then calls the onInit hook, which subclasses override to build their content. Its cancel and
 * dismiss catch and drop any exception from the platform call, so callers do not need to catch
 * one.
 */
package com.valrabex.bt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.theme.ThemeManager;

public class BaseDialog extends Dialog 
{
	private String titleText = "";
	private String descText = "";
	
	/**
	 * Hook that runs at the end of onCreate, after register. It is empty here.
	 */
	protected void onInit(Bundle savedInstanceState)
	{}
	
	public void setTitleText(String titleText)
	{
		this.titleText = StringUtils.nullToEmpty(titleText);
	}

	protected void register()
	{
		ThemeManager.getInstance().applyDialogForeground(this);
	}
	
	public void setDescText(String descText)
	{
		this.descText = StringUtils.nullToEmpty(descText);
	}
	
	public String getTitleText()
	{
		return titleText;
	}
	
	@Override
	public void cancel() 
	{
		// Any exception from the platform cancel is caught and discarded, so it never reaches the
		// caller. dismiss below does the same.
		try 
		{
			super.cancel();
		}
		catch (Exception e) 
		{
		}
	}

	public String getDescText()
	{
		return descText;
	}
	
	@Override
	public void dismiss() 
	{
		try 
		{
			super.dismiss();
		}
		catch (Exception e) 
		{
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// register runs before onInit, so the theme foreground is already applied when a subclass
		// that builds its views in onInit sets its content.
		register();
		onInit(savedInstanceState);
	}
	
	public BaseDialog(Context context)
	{
		// Uses ThemeStyles.defaultDialog. Subclasses that need another theme use the two-argument
		// constructor.
		super(context, ThemeStyles.defaultDialog);
	}

	public BaseDialog(Context context, int theme) 
	{
		super(context, theme);
	}

}
