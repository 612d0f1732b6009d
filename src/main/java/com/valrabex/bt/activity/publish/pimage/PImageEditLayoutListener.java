/*
 * Waits for the anchor view to get a non-zero height, then runs the initial tab selection once.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valrabex.bt.ViewIds;

/**
 * 图片编辑页效果面板初始化全局布局监听器.
 *
 */
class PImageEditLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PImageEditOpWidgetEffectFra owner;
    private final View anchorView;

    /**
     * 图片编辑页效果面板初始化全局布局监听器
     *
     * @param owner PImageEditOpWidgetEffectFra
     */
    PImageEditLayoutListener(PImageEditOpWidgetEffectFra owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        // Nothing is done while the activity is finishing.
        if (owner.isFinishing()) {
            return;
        }
        if (anchorView.getHeight() > 0) {
            // The tag tab is checked before the owner becomes the listener, so the manual
            // onCheckedChanged call is the only time the handler runs for this first selection.
            owner.tabGroup.check(ViewIds.tagTab);
            owner.onCheckedChanged(owner.tabGroup, ViewIds.tagTab);
            owner.tabGroup.setOnCheckedChangeListener(owner);
            // Removed only after a pass with real height. Layout passes at height 0 leave the
            // listener registered.
            anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
