/*
 * Handles login by phone number and SMS code. The get-code button checks the phone and requests an
 * SMS. The login button checks the phone and a non-empty code, then sends the login request that
 * LoginHttpListener handles. Both requests share task id 2. onLoginSuccess stores the returned
 * user, signals the login and closes the screen. A global layout listener is attached to the decor
 * view during setup, and the countdown button is reset when the activity is destroyed.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.Better.R;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.Better.util.DrawableUtil;
import com.valrabex.Better.view.CountdownButton;
import com.valrabex.lib.activity.JzydActivity;

/**
 *登录界面
 */
public class Login extends JzydActivity implements View.OnClickListener {
	private EditText phoneEdit;
	private EditText codeEdit;
	private TextView loginButton;
	CountdownButton countdownButton;
	private EditText hiddenEdit;
	/**
	 * Created with the activity and registered on the decor view's tree observer in
	 * initContentView.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LoginLayoutListener(this);
	
	private void requestCode() {
		String phone = StringUtils.nullToEmpty(phoneEdit.getText().toString());
		// An empty or non-mobile number gets a toast and no request is sent.
		if (StringUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)) {
			ToastUtil.show("请填写正确的手机号");
		} else {
			// The second argument to sendSms is the literal "1". The request shares task id 2 with
			// login.
			executeHttpTask(2, UserApi.sendSms(phone, "1"),
					new LoginCodeHttpListener(this, String.class));
		}
	}

	public static void start(Activity act) {
		Intent intent = new Intent();
		intent.setClass(act, Login.class);
		act.startActivity(intent);
	}

	/**
	 * The user is kept by the user manager before the login broadcast and the push alias, which
	 * read it. RESULT_OK is set before finish so a caller that waits for a result receives it.
	 */
	final void onLoginSuccess(User user) {
		BtApp.getUserManager().setUser(user);
		setResult(RESULT_OK);
		sendBroadcast(new Intent("com.valrabex.bt.login"));
		MiPushReceiver.setAliasUserIdIfLogin(getApplicationContext());
		finish();
	}
	
	private void login() {
		String phone = StringUtils.nullToEmpty(phoneEdit.getText().toString());
		if (StringUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)) {
			ToastUtil.show("请填写正确的手机号");
		} else {
			String code = StringUtils.nullToEmpty(codeEdit.getText().toString());
			// The code is checked only for being non-empty; whether it is correct is left to the
			// login response.
			if (StringUtils.isEmpty(code)) {
				ToastUtil.show("请填写验证码");
			} else {
				// The third login argument is always an empty string here.
				executeHttpTask(2,
						UserApi.login(phone, code, ""),
						new LoginHttpListener(this, User.class));
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void initContentView() {
		getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
				layoutListener);
		countdownButton = (CountdownButton) findViewById(R.id.tvGetCode);
		countdownButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		phoneEdit.setBackgroundDrawable(DrawableUtil.getInputBg());
		codeEdit = (EditText) findViewById(R.id.etCode);
		codeEdit.setBackgroundDrawable(DrawableUtil.getInputBg());
		loginButton = (TextView) findViewById(R.id.tvLogin);
		loginButton.setBackgroundDrawable(DrawableUtil.getPrimaryButtonBg(true));
		loginButton.setOnClickListener(this);
		hiddenEdit = (EditText) findViewById(R.id.etHide);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		getTitleView().setBackgroundColor(Color.WHITE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvLogin:
			login();
			break;
		case R.id.tvGetCode:
			requestCode();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_personal_login);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where the button was never looked up.
		if (countdownButton != null)
			countdownButton.resetCountdown();
	}
}
