/*
 * Hosts PersonalInterestCategoryFra for picking interest categories and is started for a result
 * under a request code. In edit mode the title has a back button and the back key works. Otherwise
 * the title offers a skip item and the back key does nothing.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.helper.FontManager;

/**
 * Description:兴趣分类选择activity
 */

public class PersonalInterestCategoryAct extends BtFragmentActivity {

    private boolean isEditModel;

    /**
     * The "ids" value is split on commas by the category fragment to pre-check categories.
     */
    public static void start(Activity activity, String gender, String birthday, String ids, boolean isEditModel,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalInterestCategoryAct.class);
        intent.putExtra("gender", gender);
        intent.putExtra("birthday", birthday);
        intent.putExtra("ids", ids);
        intent.putExtra("isEditModel", isEditModel);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initData() {
        // Defaults to false, the mode that offers skip, when the extra is absent.
        isEditModel = getIntent().getBooleanExtra("isEditModel",false);

    }

    @Override
    protected void initTitleView() {
        FontManager.applyRegularFont(addTitleMiddleTextView("选择你的感兴趣的分类"));
        if(isEditModel){
            addTitleLeftBackView();
        }else{
            FontManager.applyRegularFont(addTitleRightTextView("跳过", new InterestCategorySkipListener(this)));
        }
    }

    @Override
    protected void initContentView() {

    }

    // Back is only allowed in edit mode
    @Override
    public void onBackPressed() {
        if (isEditModel) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(PersonalInterestCategoryFra.class.getName());
    }
}
