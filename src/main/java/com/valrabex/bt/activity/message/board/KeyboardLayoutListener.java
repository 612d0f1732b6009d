/*
 * Infers soft keyboard visibility on each global layout of the fragment's decor view and records
 * it in keyboardVisible.
 */
package com.valrabex.bt.activity.message.board;

import android.view.ViewTreeObserver;

import com.rentalor.util.DensityUtil;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MsgBoardActFra fragment;

    KeyboardLayoutListener(MsgBoardActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // 根视图与内容视图高度差较大时视为软键盘已弹出
        if (fragment.getDecorView().getRootView().getHeight() - fragment.getDecorView().getHeight() > DensityUtil.dpToPx(120.0F)) {
            // Removing the task first collapses repeated layouts into one scroll to the bottom,
            // 200 ms after the last layout.
            fragment.getListView().removeCallbacks(fragment.scrollToBottomTask);
            fragment.getListView().postDelayed(fragment.scrollToBottomTask, 200L);

            fragment.keyboardVisible = true;
        } else {
            fragment.keyboardVisible = false;
        }
    }
}
