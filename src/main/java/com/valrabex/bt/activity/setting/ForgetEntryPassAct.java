/*
 * Second step of password recovery. It takes a new password and resets the account using the phone
 * and SMS code passed in by start. On submit it reads the extras, records the phone in
 * AppConfig.emptyValue, and checks that the password is non-empty and 6 to 15 characters long. It
 * then shows a loading dialog and starts task 0 with ResetPasswordCallback. dismissLoading closes
 * that dialog.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.FontManager;

/**
 * 验证码-输入新密碼
 */
public class ForgetEntryPassAct extends BtActivity implements View.OnClickListener {

    private TextView  submitButton;

    private Dialog loadingDialog;

    private EditText  passwordEdit;

    /**
     * Passes phone and msgCode as Intent extras, which onClick reads back under the same keys.
     */
    public static void start( Activity activity, int requestCode, String phone, String msgCode ) {
        Intent intent = new Intent();
        intent.setClass ( activity, ForgetEntryPassAct.class );
        intent.putExtra( "phone", phone );
        intent.putExtra( "msgCode", msgCode );
        activity.startActivityForResult(intent, requestCode );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView ( LayoutIds.t );
    }

    @Override
    protected void initTitleView() {
        TextView tvTitle = addTitleMiddleTextViewWithBack("忘记密码");
        FontManager.applyRegularFont ( tvTitle );
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        submitButton = (TextView) findViewById( ViewIds.an );

        passwordEdit = (EditText) findViewById( ViewIds.aG );

        submitButton.setOnClickListener ( this );
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick( View v ) {
        if ( v.getId() == ViewIds.an ) {
            // A new dialog is built on every tap, even when validation then fails, and it replaces
            // the reference dismissLoading uses.
            loadingDialog = ActionDialogs.createLoadingDialog(this, "加载中...", true);
            final String password = passwordEdit.getText().toString();
            final String phone = getIntent().getStringExtra ( "phone" );
            final String msgCode = getIntent().getStringExtra ( "msgCode" );

            // Runs before validation, so the phone is stored even when the password is rejected.
            AppConfig.emptyValue = phone;

            if (StringUtils.isEmpty(password)) {
                ToastUtil.show("请输入密码");
                return;
            }
            // Bounds are inclusive: a 5-character password is rejected, 6 and 15 pass, and 16 is
            // rejected.
            if (password.length() < 6 || password.length() > 15) {
                ToastUtil.show( "密码长度为6~15字符");
                return;
            }
            // Shown only after validation passes, so a rejected password leaves no dialog open.
            loadingDialog.show();

            executeHttpTask(0, UserApi.resetPassword(phone, password, msgCode),
                    new ResetPasswordCallback(this, User.class));
        }
    }

    /**
     * Checks for null and isShowing, so it does nothing before the first submit or when the dialog
     * is already closed.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }



}
