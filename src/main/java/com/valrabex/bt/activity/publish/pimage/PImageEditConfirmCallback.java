package com.valrabex.bt.activity.publish.pimage;

/**
 * 图片标签编辑对话框ConfirmDialog回调.
 *
 */
public interface PImageEditConfirmCallback {

    /**
     * 确定.
     */
    void onConfirm();

    /**
     * 取消.
     */
    void onCancel();
}
