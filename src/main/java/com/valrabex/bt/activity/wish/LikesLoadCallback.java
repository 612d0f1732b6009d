/*
 * Handles the reply listing the default folder's products, which sets the label of the title bar
 * action in PersonalWishEditAct. With at least one product it sets hasLikeProducts, which later
 * makes BoxSaveCallback open PersonalMoveLikesProductAct, and labels the action "next step";
 * otherwise, or on failure, it reads "done".
 */
package com.valrabex.bt.activity.wish;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.List;

class LikesLoadCallback extends BaseRequestCallback {

    final PersonalWishEditAct activity;

    LikesLoadCallback(PersonalWishEditAct activity, Class clz) {
        super(clz);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        activity.titleBar.getMessageText().setText("完成");
    }

    @Override
    public void onTaskResult(Object obj) {
        onLikesLoaded((List<PersonalLikeProduct>) obj);
    }

    public void onLikesLoaded(List<PersonalLikeProduct> list) {
        if (CollectionUtil.size(list) > 0) {
            activity.hasLikeProducts = true;
            activity.titleBar.getMessageText().setText("下一步");
        } else {
            activity.titleBar.getMessageText().setText("完成");
        }
    }
}
