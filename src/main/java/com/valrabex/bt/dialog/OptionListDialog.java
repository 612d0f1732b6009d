/*
 * Builds a centered list dialog whose rows are created in code from the items array given to the
 * constructor, with one text row and one divider per entry. Row text color, divider color and row
 * background come from attributes of the context's theme. Each row gets a ChannelClickListener
 * with its index. dispatchItemClick forwards a click to the listener set through setListener and
 * does nothing when none is set.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.util.DensityUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.BantangFontText;

/**
 * 动作栏对话框
 */
public class OptionListDialog extends BaseDialog {

	private Context context;
	private ActionItemListener listener;
	String[] items;
	
	public OptionListDialog(Context context, String[] items) {
		super(context);
		this.context = context;
		this.items = items;
	}
	
	private void addItemViews() {
		Resources.Theme theme = context.getTheme();
		int itemTextColor = ThemeHelper.resolveAttrData(theme, AttrIds.dialogItemTextColor); 
		int dividerColor = ThemeHelper.resolveAttrData(theme, AttrIds.dividerColor);
		int itemTextSelectorResId = ThemeHelper.resolveAttrResourceId(theme, AttrIds.itemBackground);
		
		// Each item adds two children, a row and then a divider, so a divider also follows the
		// last row; three items add six views.
		LinearLayout itemContainerLayout = (LinearLayout)findViewById(ViewIds.itemContainer);
		for (int i =0; i< items.length; i ++) {
			BantangFontText itemTextView = new BantangFontText(context);
			itemTextView.setTextColor(itemTextColor);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			itemTextView.setText(items[i]);
			itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			itemTextView.setPadding(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));
			View divider = new View(context);
			// -1 is MATCH_PARENT, so the divider spans the full width at a height of 1 pixel, not
			// 1 dp.
			divider.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) 1));
			divider.setBackgroundColor(dividerColor);
			itemContainerLayout.addView(itemTextView, layoutParams);
			itemContainerLayout.addView(divider);
			
			itemTextView.setBackgroundResource(itemTextSelectorResId);
			itemTextView.setOnClickListener(new ChannelClickListener(this, i));
		}
	}

	public void dispatchItemClick(int pos, String title, View itemView) {
		if (listener != null) {
			listener.onItemClick(pos, title, itemView);
		}
	}

	public void setListener(ActionItemListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.optionListDialog);
		getWindow().setGravity(Gravity.CENTER);
		addItemViews();
	}

	/**
	 * Returns the constructor's array itself, not a copy.
	 */
	public String[] getItems() {
		return items;
	}
	
}
