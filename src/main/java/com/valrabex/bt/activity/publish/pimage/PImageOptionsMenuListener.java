/*
 * Handles taps in the image action menu by matching the tapped item's label text against three
 * fixed labels, each of which calls one publish activity method.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

import com.valrabex.bt.dialog.ActionItemListener;

class PImageOptionsMenuListener implements ActionItemListener {

    final PImagePublishActivity activity;

    PImageOptionsMenuListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String item, View itemView) {
        // set to cover
        if ("设为封面".equals(item)) {
            activity.removeSelectedImage();
        }
        // replace image
        else if ("更换图片".equals(item)) {
            activity.replaceSelectedImage();
        }
        // delete image
        else if ("删除图片".equals(item)) {
            activity.setSelectedAsCover();
        }

        // Runs for every item, matched or not, so the menu closes after any tap.
        activity.dismissImageMenu();
    }

}
