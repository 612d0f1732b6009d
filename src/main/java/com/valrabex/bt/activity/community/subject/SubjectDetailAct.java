/*
 * Host activity for the subject detail screen. The subject id arrives either as the "subjectId"
 * extra set by launch() or as the "id" query parameter of the intent's data URI. onCreate copies
 * the URI value into that same extra and then adds SubjectDetailFra, which reads the extra in its
 * initData.
 */
package com.valrabex.bt.activity.community.subject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.theme.ThemeManager;

public class SubjectDetailAct extends BtFragmentActivity {

    public static void launch(Activity activity, String subjectId) {
        Intent intent = new Intent();
        intent.setClass(activity, SubjectDetailAct.class);
        intent.putExtra("subjectId", subjectId);
        activity.startActivity(intent);
    }

    /**
     * With a data URI, this overwrites the extra with the URI's id parameter. Without one, the
     * extra put by launch() is left as it is.
     */
    private static void readSubjectIdFromIntent(Intent intent) {
        Uri data = intent.getData();
        if (null != data) {
            String subjectId = data.getQueryParameter("id");
            intent.putExtra("subjectId", subjectId);
        }
    }

    @Override
    protected void initData() {}

    @Override protected void initTitleView() {}

    @Override protected void initContentView() {}

    @Override
    protected void initTheme() {
        ThemeManager.getInstance().applyTheme(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before addFragment, so that the extra is already in place when the
        // fragment reads it.
        readSubjectIdFromIntent(getIntent());
        addFragment(SubjectDetailFra.class.getName());
    }

    @Override protected void onStop() {
        super.onStop();
    }

}
