/*
 * Screen where the user types the name of a new topic; the caller opens it for a result through
 * start. The activity is its own text watcher and keeps the title bar's confirm button enabled
 * only while the trimmed text is not empty. confirmExit hides the soft keyboard for the field and
 * then runs the result runnable.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;

public class PImageSubjectEditActivity extends BtActivity implements TextWatcher
{
    EditText subjectEdit;
    SoftInputHelper discardHelper;
    private TextView confirmView;

    final void confirmExit()
    {
        // discardHelper is created in initData, so initData must have run before this is called.
        discardHelper.hideSoftInputAndRun(subjectEdit, new PImageSubjectEditResultRunnable(this));
    }

    public static void start(Activity activity, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PImageSubjectEditActivity.class);
        // The caller's request code comes back in its onActivityResult; the publish screen reads
        // topicName from the result there.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.act_pimage_subject_edit);

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String str = StringUtils.nullToEmpty(s.toString());

        // Example: "   " trims to length 0 and disables confirm, while " a " trims to length 1 and
        // enables it.
        confirmView.setEnabled(str.trim().length() != 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        /** 不需要处理 */
    }

    @Override
    protected void initContentView()
    {
        subjectEdit = (EditText) findViewById(ViewIds.et_subject);
        subjectEdit.addTextChangedListener(this);

        /** 执行更新 */
        afterTextChanged(subjectEdit.getText());
    }

    @Override
    protected void initData()
    {
        discardHelper = new SoftInputHelper(this);
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView(new PImageSubjectEditSaveListener(this));

        TextView view = addTitleMiddleTextView("新建话题");
        FontManager.applyRegularFont(view);

        confirmView = addTitleRightTextView("确认", new PImageSubjectEditConfirmListener(this));
        FontManager.applyRegularFont(confirmView);

        confirmView.setTextColor(getResources().getColorStateList(
                ThemeHelper.resolveAttrResourceId(getTheme(), AttrIds.titleRightTextColor)));
    }

    @Override
    protected void initTheme()
    {
        ThemeManager.getInstance().applyThemeC(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        /** 不需要处理 */
    }
}
