/*
 * Lets the user edit a nickname and a signature that arrive as "nickname" and "sign" extras
 * through start(). initContentView fills both fields, puts the caret at the end of each, and caps
 * input at 20 and 28 characters. The title bar gets close and save listeners. saveInfo shows a
 * lazily created loading dialog and sends the edit request. The EditInfoHttpListener it builds is
 * handed the view and both values, and dismissDialog hides the dialog again.
 */
package com.valrabex.Better.act.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.rentalor.helper.ActivityHelper;
import com.rentalor.util.StringUtils;
import com.valrabex.Better.R;
import com.valrabex.Better.api.ApiUrls;
import com.valrabex.Better.bean.personal.EditPersonalInfoResp;
import com.valrabex.Better.dialog.LoadingDialog;
import com.valrabex.Better.util.DialogFactory;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 	修改个人信息
 */
public class EditPersonalInfoAct extends JzydActivity {
	EditText nameEdit;
	EditText signEdit;
	ActivityHelper loader;
	private LoadingDialog progressDialog;

	/**
	 * The dialog exists only after showDialog has run once, so the null check lets this be called
	 * before any save.
	 */
	final void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static void start(Activity act, String nickname, String sign,
			int requestCode) {
		Intent intent = new Intent();
		intent.setClass(act, EditPersonalInfoAct.class);
		intent.putExtra("nickname", nickname);
		intent.putExtra("sign", sign);
		act.startActivityForResult(intent, requestCode);
	}

	/**
	 * The dialog is shown before the request is queued under task id 1. The listener gets the
	 * clicked view and the exact nickname and sign that were sent, so it can act on them when the
	 * response arrives.
	 */
	final void saveInfo(View v, final String nickname, final String sign) {
		showDialog();
		executeHttpTask(1, ApiUrls.editUserInfo(nickname, sign),
				new EditInfoHttpListener(this, EditPersonalInfoResp.class, v, nickname, sign));
	}

	/**
	 * Places the caret after the prefilled text. Any exception from setSelection is swallowed, so
	 * a failed selection leaves the field usable instead of stopping setup.
	 */
	private void moveCursorToEnd(EditText edit, String text) {
		try {
			edit.setSelection(text.length());
		} catch (Exception e) {
		}
	}

	/**
	 * Creates the dialog only once and reuses it for every later save.
	 */
	private void showDialog() {
		if (progressDialog == null)
			progressDialog = DialogFactory.createLoadingDialog(this);
		progressDialog.show();
	}

	@Override
	protected void initContentView() {
		nameEdit = (EditText) findViewById(R.id.editName);
		signEdit = (EditText) findViewById(R.id.editSign);

		// nullToEmpty turns a missing extra into non-null text, so moveCursorToEnd can call
		// length() safely.
		String nickname = StringUtils.nullToEmpty(getIntent().getStringExtra("nickname"));
		nameEdit.setText(nickname);
		moveCursorToEnd(nameEdit, nickname);
		String sign = StringUtils.nullToEmpty(getIntent().getStringExtra("sign"));
		signEdit.setText(sign);
		moveCursorToEnd(signEdit, sign);
		
		// The filters are set after setText, so they limit what the user types from here on.
		InputFilter[] filters1 = new InputFilter[] { new InputFilter.LengthFilter(20) };
		nameEdit.setFilters(filters1);
		InputFilter[] filters2 = new InputFilter[] { new InputFilter.LengthFilter(28) };
		signEdit.setFilters(filters2);

		// The runnable is queued on the view's message queue, so it runs after initContentView has
		// returned.
		nameEdit.post(new EditInfoInitRunnable(this));
	}

	@Override
	protected void initData() {
		loader = new ActivityHelper(this);
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextView("修改昵称");
		addTitleLeftTextView("关闭", new EditInfoCloseListener(this));
		addTitleRightTextView("保存", new EditInfoSaveListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_personal_edit_info);
	}
}
