package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.StringUtils;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer to saving the picked interest categories: the ids go back to the caller and the page
 * closes; a failure only tells the user.
 */
class InterestCategoryCallback extends BaseRequestCallback<String> {

    final PersonalInterestCategoryFra fragment;

    InterestCategoryCallback(PersonalInterestCategoryFra fragment, Class<String> type) {
        super(type);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(String data) {
        // The answer can arrive after the page has started closing; then no result is set.
        if (fragment.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        // The ids are read when the answer arrives, so checks changed after sending are included.
        intent.putExtra("ids", fragment.getCheckedIds());
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

    @Override
    public void onTaskFailed(int code, String message) {
        if (!fragment.isFinishing()) {
            // A null or empty message falls back to the default text.
            fragment.showToast(StringUtils.isEmpty((CharSequence) message) ? "提交失败，请重试" : message);
        }
    }
}
