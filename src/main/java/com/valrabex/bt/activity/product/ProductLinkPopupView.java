/*
 * Popup holder view with three action buttons and a check label. Every button uses this view as
 * its listener, which hands the click to the base holder's dispatch, so receivers tell the actions
 * apart by view id.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class ProductLinkPopupView extends BaseHolderView implements View.OnClickListener {

	private TextView label;

	public ProductLinkPopupView(Activity c) {
		super(c);
	}

	@Override
	protected View createView(Activity context, Object... objects) {
		View v = context.getLayoutInflater().inflate(LayoutIds.productLinkPopup, null);

		v.findViewById(ViewIds.popupFirstAction).setOnClickListener(this);
		v.findViewById(ViewIds.popupSecondAction).setOnClickListener(this);

		label = (TextView) v.findViewById(ViewIds.popupCheckLabel);
		v.findViewById(ViewIds.popupThirdAction).setOnClickListener(this);

		return v;
	}

	/**
	 * label is set only in createView, so the view must be created first; the checked state is
	 * shown as the label's selected state.
	 */
	public void setChecked(boolean checked) {
		this.label.setSelected(checked);
	}

	@Override
	public void onClick(View v) {
		dispatchClick(v);
	}
}
