package com.valrabex.bt.activity.personal;

import com.valrabex.Better.bean.personal.InterestInfo;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer to the user's interest info in edit mode: the gender, birthday and hobbies known fill the
 * page.
 */
class InterestInfoHttpListener extends BaseRequestCallback<InterestInfo> {

    final PersonalInterestInfoAct activity;

    InterestInfoHttpListener(PersonalInterestInfoAct activity, Class<InterestInfo> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(InterestInfo data) {
        // An answer that arrives after the page has started closing is dropped.
        if (activity.isFinishing()) {
            return;
        }
        activity.checkGender(data.getGender());
        // setBirthday ignores a birth of 0. The hobbies are kept on the page but not shown.
        activity.setBirthday(data.getBirth());
        activity.setHobbies(data.getHobby_cate(), data.getHobby_scene());
    }
}
