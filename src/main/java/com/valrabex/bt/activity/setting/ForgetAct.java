/*
 * First step of password recovery. The user sends an SMS code to a phone number, then checks that
 * code. onClick reads both edits on every tap and routes by view id. The send-code button checks
 * the phone format and starts task 2. The submit button checks the phone and a non-empty code,
 * disables itself and starts task 21, whose VerifyCodeCallback receives the phone. onDestroy
 * resets the countdown button.
 */
package com.valrabex.bt.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.Better.view.CountdownButton;

/**
 * 忘记密码-获取验证码
 *
 */
public class ForgetAct extends BtActivity implements View.OnClickListener {

    TextView submitButton;

    private EditText phoneEdit;

    private EditText codeEdit;

    CountdownButton sendCodeButton;

    /**
     * Written by onClick on every tap and read by verifyPhone, so verifyPhone sees the code typed
     * at the moment of the latest click.
     */
    String inputCode;

    /**
     * Accepts only a Login caller and opens this screen for a result under requestCode.
     */
    public static void start( Login activity, int requestCode ) {
        Intent intent = new Intent();
        intent.setClass ( activity, ForgetAct.class );
        activity.startActivityForResult(intent, requestCode );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView ( LayoutIds.s );
    }

    @Override
    protected void initTitleView() {
        TextView tvTitle = addTitleMiddleTextViewWithBack ( "忘记密码" );
        FontManager.applyRegularFont ( tvTitle );
    }

    @Override
    protected void initData() {}

    @Override
    protected void initContentView() {
        submitButton = (TextView) findViewById(ViewIds.an);
        sendCodeButton = (CountdownButton) findViewById(ViewIds.al);
        sendCodeButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(ViewIds.aF);
        codeEdit = (EditText) findViewById(ViewIds.aE);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick( View v ) {

        final String phone = phoneEdit.getText().toString();
        // Both fields are read before the id check, so the send-code path overwrites inputCode as
        // well.
        inputCode = codeEdit.getText().toString();

        if (v.getId() == ViewIds.an) {
            if (!StringUtils.isMobileNumber( phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            if (StringUtils.isEmpty(inputCode)) {
                showToast( "请输入验证码");
                return;
            }
            verifyPhone(phone);
        } else if (v.getId() == ViewIds.al) {
            if (!StringUtils.isMobileNumber( phone)) {
                ToastUtil.show( "请输入正确的手机号");
                return;
            }
            sendVerifyCode( phone);
        }
    }

    private void sendVerifyCode(String phone) {
        // Requests an SMS with type "2" as task 2. The phone format has already been checked by
        // onClick.
        executeHttpTask(2, UserApi.sendSms(phone, "2"),
                new SendCodeCallback(this, String.class));
    }

    private void verifyPhone(String phone) {
        // Disabled before the request, so a second tap cannot start another check. Nothing in this
        // class enables it again.
        submitButton.setEnabled(false);
        executeHttpTask(21, UserApi.checkSmsCode(phone, inputCode),
                new VerifyCodeCallback(this, Result.class, phone));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initContentView has assigned the button.
        if (sendCodeButton != null) {
            sendCodeButton.resetCountdown();
        }
    }

}
