package com.valrabex.bt.activity.publish.pimage;

/**
 * 图片编辑页提供给效果面板的交互方法.
 *
 */
public interface PImageEditEffectActions {

    /**
     * 切换上一个效果.
     */
    void onSelectPrevious();

    /**
     * 切换下一个效果.
     */
    void onSelectNext();

    /**
     * 复原效果.
     */
    void onEffectReset();

    /**
     * 应用当前效果.
     */
    void onEffectApplied();

    /**
     * 取消当前效果.
     */
    void onEffectCancelled();
}
