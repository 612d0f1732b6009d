/*
 * Collects a reason for reporting an object and sends it with UserApi.addReport. The view is built
 * in code: a radio group of the fixed reasons, whose button ids are their option numbers, followed
 * by a multi-line field for a free reason. The title's submit button calls submitReport. It sends
 * the option, the type and object id given to start, and the written reason. On success it toasts
 * and closes the screen; on failure it shows the server's message and the screen stays open.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * 举报页面: the reporter picks a reason or writes one, and the report of the object (its id and
 * type) goes to report/add.
 */
public class ReportAct extends BtActivity {

    /** The reasons offered, sent as option 1, 2, 3 (0: only the written reason). */
    private static final String[] REASONS = {"广告或垃圾信息", "色情或低俗内容", "人身攻击或违法内容"};

    private RadioGroup reasonGroup;
    private EditText reasonEdit;

    /**
     * typeId: what is reported (1 a comment, 4 a post or a page).
     */
    public static void start(Activity activity, String objectId, int typeId) {
        Intent intent = new Intent(activity, ReportAct.class);
        intent.putExtra("object_id", objectId);
        intent.putExtra("type_id", typeId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = DensityUtil.dpToPx(12);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        reasonGroup = new RadioGroup(this);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1, so the checked button's id is the option that gets sent: the first
            // reason is 1 and the third is 3. That leaves 0 free to mean that no reason was
            // picked.
            button.setId(i + 1);
            button.setText(REASONS[i]);
            reasonGroup.addView(button);
        }
        layout.addView(reasonGroup);
        reasonEdit = new EditText(this);
        reasonEdit.setGravity(Gravity.TOP);
        reasonEdit.setHint("其他理由");
        reasonEdit.setMinLines(4);
        layout.addView(reasonEdit);
        setContentView(layout);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("举报理由");
        addTitleRightTextView("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
    }

    /**
     * A report needs a reason picked or written.
     */
    void submitReport() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and max turns that into 0.
        // So with nothing picked and some text typed, option 0 is sent along with the text.
        int option = Math.max(0, reasonGroup.getCheckedRadioButtonId());
        String reason = reasonEdit.getText().toString().trim();
        if (option == 0 && StringUtils.isEmpty(reason)) {
            ToastUtil.show("请选择或填写举报理由");
            return;
        }
        // The token may be null; if so, it is sent as an empty string.
        String token = BtApp.getUserManager().getUser().getAccess_token();
        // type_id falls back to 0 if the caller put none. The written reason is sent even when an
        // option is also picked.
        executeHttpTask(1, UserApi.addReport(StringUtils.nullToEmpty(token), String.valueOf(option),
                String.valueOf(getIntent().getIntExtra("type_id", 0)), getIntent().getStringExtra("object_id"), reason),
                new BaseRequestCallback<Object>(Object.class) {
                    @Override
                    public void onTaskResult(Object data) {
                        ToastUtil.show("举报成功");
                        finish();
                    }

                    @Override
                    public void onTaskFailed(int code, String message) {
                        ToastUtil.show(message);
                    }
                });
    }
}
