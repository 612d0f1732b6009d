/*
 * Passes clicks on the effect panel's previous button to the owner's edit listener, which moves
 * back to the earlier effect.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

/**
 * 图片编辑页效果面板前一个效果点击监听器.
 *
 */
class PImageEditEffectPrevClickListener implements View.OnClickListener {

    private final PImageEditOpWidgetEffectFra owner;

    /**
     * 图片编辑页效果面板前一个效果点击监听器
     *
     * @param owner PImageEditOpWidgetEffectFra
     */
    PImageEditEffectPrevClickListener(PImageEditOpWidgetEffectFra owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The edit listener may not be set yet, and then the click does nothing.
        if (owner.editListener != null) {
            owner.editListener.onSelectPrevious();
        }
    }
}
