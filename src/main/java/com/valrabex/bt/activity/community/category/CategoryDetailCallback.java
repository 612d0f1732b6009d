/*
 * Handles the category detail request made by CategoryDetailFra: a failure goes to the fragment's
 * error reporting, and a result is written straight into the fragment's package-visible fields
 * before list loading starts.
 */
package com.valrabex.bt.activity.community.category;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.bean.community.category.CategoryDetail;
import com.valrabex.lib.http.BaseRequestCallback;

class CategoryDetailCallback extends BaseRequestCallback {
    final CategoryDetailFra fragment;

    CategoryDetailCallback(CategoryDetailFra fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int errCode, String errMsg) {
        fragment.reportError(errCode, errMsg);
    }

    @Override
    public void onTaskResult(Object data) {
        onDetailLoaded((CategoryDetail) data);
    }

    /**
     * Order matters: the detail and its pending subjects are stored before refresh(), because the
     * page results that follow read both. isShowPostList picks the starting mode; a deselected
     * switch means post mode, a selected one means subject-feed mode.
     */
    public void onDetailLoaded(CategoryDetail categoryDetail) {
        fragment.categoryDetail = categoryDetail;
        // An empty or missing subject list adds nothing, so subjectLists keeps whatever it held.
        if (!CollectionUtil.isEmpty(fragment.categoryDetail.getSubject_list())) {
            fragment.subjectLists.addAll(fragment.categoryDetail.getSubject_list());
        }
        fragment.subclassHeader.bindDetail(categoryDetail);
        if (categoryDetail.isShowPostList()) {
            fragment.getListView().setAdapter(fragment.postAdapter);
            fragment.viewSwitch.setSelected(false);
        } else {
            fragment.getListView().setAdapter(fragment.subjectAdapter);
            fragment.viewSwitch.setSelected(true);
        }
        ViewUtil.showView(fragment.viewSwitch);
        fragment.refresh();
    }
}
