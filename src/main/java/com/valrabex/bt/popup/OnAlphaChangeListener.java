/*
 * Callback that ScrimView calls with its new alpha, clamped to 0 to 255, whenever the stored value
 * changes.
 */
package com.valrabex.bt.popup;

/**
 * 监听弹层容器背景透明度的变化
 */
public interface OnAlphaChangeListener {
    void onAlphaChanged(int alpha);
}
