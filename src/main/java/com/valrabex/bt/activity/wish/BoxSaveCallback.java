/*
 * Handles the reply to the save request that PersonalWishEditAct sends for a folder's title and
 * description. onTaskPre switches the activity's titleBar to its progress view, and the reply or a
 * failure switches it back to the message. On success the folder is updated in place, WishNotifier
 * hears of an update or a creation, and the activity finishes.
 */
package com.valrabex.bt.activity.wish;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.activity.personal.PersonalMoveLikesProductAct;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.wish.WishNotifier;
import com.valrabex.lib.http.BaseRequestCallback;

class BoxSaveCallback extends BaseRequestCallback {
    final PersonalWishEditAct activity;
    final String title;
    final String description;

    /**
     * title and desc are the values sent with the request; they are copied into activity.folder
     * only after the server reports success.
     */
    BoxSaveCallback(PersonalWishEditAct activity, Class clz, String title, String desc) {
        super(clz);
        this.activity = activity;
        this.title = title;
        this.description = desc;
    }

    @Override
    public void onTaskResult(Object obj) {
        onBoxCreated((EditBoxId) obj);
    }

    @Override
    public void onTaskPre() {
        super.onTaskPre();
        activity.titleBar.showProgress();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        activity.titleBar.showMessage();
        ToastUtil.show("创建失败");
    }

    public void onBoxCreated(EditBoxId response) {
        if (response.isResult()) {
            activity.folder.setTitle(title);
            activity.folder.setDesc(description);

            // A box id that parses to a positive number means the folder already existed on the
            // server, so this was an edit; for example "15" takes this branch, and any other id
            // takes the creation branch.
            if (NumberUtil.parseInt(activity.folder.getBox_id(), 0) > 0) {
                WishNotifier.getInstance().notifyUpdate(activity.folder);
                ToastUtil.show("修改成功");
            } else {
                activity.folder.setBox_id(response.getBox_id());
                WishNotifier.getInstance().notifyCreate(activity.folder);
                ToastUtil.show("创建成功");

                // The activity's own launching intent carries the new folder back under "result"
                // to the caller of startActivityForResult.
                Intent it = activity.getIntent();
                it.putExtra("result", activity.folder);
                activity.setResult(Activity.RESULT_OK, it);

                if (activity.hasLikeProducts) // 移动我喜欢产品
                    PersonalMoveLikesProductAct.launch(activity,
                            activity.defaultFolder, activity.folder);
            }
            activity.finish();
        } else {
            activity.showToast("创建失败");
        }
        // Restores the message view on both outcomes.
        activity.titleBar.showMessage();
    }
}
