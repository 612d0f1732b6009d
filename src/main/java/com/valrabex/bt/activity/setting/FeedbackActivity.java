/*
 * Lets a user send free-text feedback together with contact details. The title bar holds a back
 * view and a LoadingView whose message text acts as the submit control. initContentView registers
 * this class as TextWatcher on both edits, and afterTextChanged enables the submit text only while
 * both trimmed fields are non-empty. submitFeedback sends both texts and the user's access token
 * as HTTP task 1, and handleBack refuses to leave while that task runs.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.popup.LoadingView;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BtActivity implements TextWatcher, Dimens {
    // Views
    EditText     feedbackEdit;
    private EditText     contactEdit;
    /**
     * Its message text serves as the submit control. It must exist before initContentView calls
     * afterTextChanged, which dereferences it.
     */
    com.valrabex.bt.popup.LoadingView loadingView;
    // Datas
    private final   int              feedbackTaskId = 1;
    SoftInputHelper  inputHelper;

    /**
     * Opens this screen from any Activity with an explicit Intent and no extras.
     */
    public static void start( Activity activity ) {
        Intent intent = new Intent();
        intent.setClass ( activity, FeedbackActivity.class );
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView ( LayoutIds.an );
    }

    @Override
    protected void initTitleView() {

        addTitleLeftBackView(new FeedbackClickListener(this));

        TextView  textView = addTitleMiddleTextView ( getString ( StringRes.j ) );
        FontManager.applyRegularFont ( textView );

        loadingView = new LoadingView ( this );
        loadingView.showMessage();
        loadingView.getMessageText().setText ( StringRes.ak );
        loadingView.getMessageText().setOnClickListener(new RightClickListener(this));
        addTitleRightView ( loadingView.getContentView(), LayoutParamsUtil.linearParams( TITLE_VIEW_SIZE, TITLE_VIEW_SIZE ) );

    }

    @Override
    protected void initData() {
        inputHelper = new SoftInputHelper(this);
    }

    @Override
    protected void initContentView() {
        ScrollView scrollView = ( ScrollView ) findViewById ( ViewIds.eV );
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener( new FeedbackLayoutListener(this,scrollView));

        feedbackEdit = ( EditText ) findViewById ( ViewIds.aD );
        feedbackEdit.setHint( getString ( StringRes.k, getString( StringRes.d ) ) );
        feedbackEdit.addTextChangedListener ( this );

        contactEdit = ( EditText ) findViewById ( ViewIds.aA );
        contactEdit.addTextChangedListener ( this );

        // Sets the initial enabled state before any typing. With both fields empty, the submit
        // text starts disabled.
        afterTextChanged ( feedbackEdit.getText() );
    }

    @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

    @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    /**
     * Ignores which edit changed and re-reads both fields. For example, feedback "hi" with contact
     * "" gives false and disables submit, and only when both are non-empty does it enable.
     */
    @Override public void afterTextChanged(final Editable s) {
        String feedback = ViewUtil.getTrimmedText(feedbackEdit);
        final String contact = ViewUtil.getTrimmedText(contactEdit);
        loadingView.getMessageText().setEnabled(feedback.length() !=0 && contact.length() != 0);
    }

    @Override public void onBackPressed() {
        handleBack(false);
    }

    void handleBack(final boolean fromTitle) {
        // While the submission task is in flight, every back press gets a toast and stays on the
        // screen, whether it comes from the title or the hardware key.
        if(isHttpTaskRunning(1)){
            showToast(StringRes.aB);
            return;
        }

        if(fromTitle){
            super.onBackPressed();
        } else {
            // A hardware back press hides the keyboard and then leaves the screen, like the
            // title back path.
            inputHelper.hideSoftInput(feedbackEdit);
            super.onBackPressed();
        }
    }

     final void submitFeedback() {
        // Does nothing while a submission is already running, which prevents duplicate requests.
        // Otherwise it shows a toast when offline, and on success FeedbackCallback handles the
        // String result.
        if (!isHttpTaskRunning(feedbackTaskId)) {
            if (DeviceUtil.isNetworkUnavailable()) {
                showToast(StringRes.ay);
            } else {
                executeHttpTask(
                        feedbackTaskId, UserApi.addFeedback (
                        ViewUtil.getTrimmedText(feedbackEdit),
                        ViewUtil.getTrimmedText(contactEdit),
                        BtApp.getUserManager().getUser().getAccess_token()),
                        new FeedbackCallback(this, String.class));
            }
        }
    }



}
