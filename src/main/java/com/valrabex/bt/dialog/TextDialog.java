/*
 * Dialog that shows a single text. Text passed to setText before onCreate is kept in pendingText,
 * and bindText applies it once the layout exists. After that, setText writes straight to the view.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class TextDialog extends BaseDialog {

	private TextView textView;
	private String pendingText;

	public TextDialog(Context context) {
		super(context);
	}

	private void bindText() {
		textView = (TextView) findViewById(ViewIds.dialog_text_tv_content);
		textView.setText(pendingText);
	}

	public void setText(String text) {
		if (textView == null) {
			pendingText = text;
		} else {
			textView.setText(text);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_text);
		bindText();
	}
}
