/*
 * Edits the user's nickname and signature, prefilled from the "nickname" and "sign" extras and
 * capped in length. The Save title item is enabled only while the nickname holds a non-blank
 * character; this activity tracks that by acting as its own TextWatcher. Saving runs HTTP task 122
 * with EditInfoSaveCallback, and the back key is refused with a toast while that task is running.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.popup.LoadingView;
import com.valrabex.bt.theme.ThemeHelper;

public class PersonalEditInfoAct extends BtActivity implements TextWatcher,Dimens {

    EditText nicknameEdit;

    EditText signEdit;

    LoadingView saveItem;

    SoftInputHelper imageLoader;


    /**
     * Shows the save-icon dialog and schedules DismissDialogTask to close it 1000 ms later, on a
     * Handler bound to the calling thread's looper.
     */
    final void showSavingDialog() {
        Dialog dialog = ActionDialogs.createBriefDialog(this, ThemeHelper.resolveAttrResourceId(getTheme(), AttrIds.saveDialogIcon));
        dialog.show();
        (new Handler()).postDelayed(new DismissDialogTask(this, dialog), 1000);
    }

    /**
     * The two extras become the initial text of the edit fields in initContentView.
     */
    public static void start(Activity activity, String nickname, String sign, int requestCode){
        Intent i = new Intent();
        i.setClass(activity, PersonalEditInfoAct.class);
        i.putExtra("nickname", nickname);
        i.putExtra("sign",sign);
        activity.startActivityForResult(i,requestCode);
    }

    final void saveInfo(View v, String nickname,String sign){
        // Task id 122 is the same one handleBack checks, so the back key stays blocked while this
        // request runs.
        executeHttpTask(122
                , UserApi.updateNickname(nickname,sign)
                , new EditInfoSaveCallback(this, String.class, v,nickname,sign));
    }

    private void handleBack(boolean back)
    {
        // The running task is checked first: while it runs only the toast is shown, whatever back
        // is.
        if (isHttpTaskRunning(122))
            showToast(StringRes.toast_request_running);
        else if (back)
            super.onBackPressed();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String nickname = StringUtils.nullToEmpty(s.toString());
        // For example "  " trims to empty and disables Save, while " a" enables it.
        saveItem.getMessageText().setEnabled(nickname.trim().length() != 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void initContentView() {
        nicknameEdit = (EditText) findViewById(ViewIds.etNickname);

        signEdit = (EditText) findViewById(ViewIds.etSign);

        String nickname = StringUtils.nullToEmpty(getIntent().getStringExtra("nickname"));
        nicknameEdit.setText(nickname);
        // Puts the cursor after the prefilled text.
        nicknameEdit.setSelection(nickname.length());

        String sign = StringUtils.nullToEmpty(getIntent().getStringExtra("sign"));
        signEdit.setText(sign);
        signEdit.setSelection(sign.length());

        // Nickname input is capped at 20 characters, the signature at 28.
        InputFilter[] nicknameFilters = {new InputFilter.LengthFilter(20)};
        nicknameEdit.setFilters(nicknameFilters);

        InputFilter[] signFilters = {new InputFilter.LengthFilter(28)};
        signEdit.setFilters(signFilters);

        // Posted so EditInfoFocusTask runs from the view's message queue after this setup has
        // returned.
        nicknameEdit.post(new EditInfoFocusTask(this));
        nicknameEdit.addTextChangedListener(this);
        // Called once by hand because the watcher only reports later edits; it uses saveItem, so
        // initTitleView must already have run.
        afterTextChanged(nicknameEdit.getText());
    }

    @Override
    protected void initData() {
        imageLoader = new SoftInputHelper(this);
    }

    @Override
    protected void initTitleView() {
        FontManager.applyRegularFont(addTitleMiddleTextView("修改昵称"));
        FontManager.applyRegularFont(addTitleLeftTextView("关闭", new EditInfoConfirmListener(this)));
        saveItem = new LoadingView(this);
        // The Save text is shown at once; the progress replaces it while saving.
        saveItem.showMessage();
        saveItem.getMessageText().setText("保存");
        saveItem.getMessageText().setOnClickListener(new EditInfoSaveListener(this));
        // The Save item is a toolbarHeight by toolbarHeight square on the right of the title bar.
        addTitleRightView(saveItem.getContentView(),LayoutParamsUtil.linearParams(toolbarHeight, toolbarHeight));
    }

    @Override
    public void onBackPressed() {
        handleBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_personal_edit_info);
    }
}
