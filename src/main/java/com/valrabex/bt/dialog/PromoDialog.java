/*
 * Centered promo dialog whose texts are filled in from the app name. onCreate sets the layout and
 * centers the window before bindViews runs, because the view lookups need the inflated layout. A
 * tap on the outer area dismisses the dialog through DismissClickListener.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.TitleSuffixUtil;
import com.valrabex.bt.view.BantangFontText;

public class PromoDialog extends BaseDialog {

	private TextView[] textViews = new BantangFontText[31];

	public PromoDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	private Activity activity;

	private void bindViews() {
		// The app name feeds all three texts, and two of them also get it through
		// TitleSuffixUtil.appendSelectedSuffix as an extra format argument.
		String element = getContext().getString(StringIds.app_name);

		((TextView) findViewById(ViewIds.dialog_promo_btn_login)).setText(element + "会");
		((TextView) findViewById(ViewIds.dialog_promo_tv_subtitle1)).setText(getContext().getString(StringIds.promo_subtitle_format, element,
				TitleSuffixUtil.appendSelectedSuffix(element)));
		((TextView) findViewById(ViewIds.dialog_promo_tv_promo1)).setText(getContext().getString(StringIds.promo_text_format,
				TitleSuffixUtil.appendSelectedSuffix(element)));

		findViewById(ViewIds.activity_sign_in_share_cl_dialog).setOnClickListener(
				new DismissClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_promo);
		getWindow().setGravity(Gravity.CENTER);
		bindViews();
	}
}
