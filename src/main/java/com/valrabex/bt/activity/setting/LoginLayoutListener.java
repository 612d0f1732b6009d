package com.valrabex.bt.activity.setting;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window for the soft keyboard: when the keyboard closes, the input that had the
 * focus gives it up, so the focus goes back to the screen's hidden input.
 */
class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Login login;
    private boolean keyboardShown;

    LoginLayoutListener(Login login) {
        this.login = login;
    }

    @Override
    public void onGlobalLayout() {
        View root = login.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // A keyboard takes more than a quarter of the screen.
        boolean shown = root.getHeight() - visible.height() > root.getHeight() / 4;
        // Focus is cleared only on the change from shown to hidden. For example, on a 2000px root
        // with a visible frame of 1400px, the gap of 600px is over 500, so the keyboard counts as
        // shown.
        if (keyboardShown && !shown) {
            View focus = login.getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
            }
        }
        // The state is kept so the next layout pass can tell that the keyboard has just closed.
        keyboardShown = shown;
    }
}
