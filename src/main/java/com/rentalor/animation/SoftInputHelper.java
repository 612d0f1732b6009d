package com.rentalor.animation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an Activity's views.
 */
public class SoftInputHelper {

    /**
     * Time the keyboard takes to go away, so that work run after it sees the final layout.
     */
    static final long HIDE_DELAY = 200;

    private final InputMethodManager inputManager;

    public SoftInputHelper(Activity activity) {
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public void showSoftInput(View view) {
        // Focus comes first, because the input method opens only for the focused view.
        view.requestFocus();
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(View view) {
        hideSoftInputIfShowing(view);
    }

    /**
     * @return true if the keyboard was open and is now closing
     */
    public boolean hideSoftInputIfShowing(View view) {
        // This returns false when the keyboard was not open. Callers use that to skip the wait.
        return inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard and runs the task once it is gone: at once when it was not open.
     */
    public void hideSoftInputAndRun(View view, Runnable task) {
        if (hideSoftInputIfShowing(view)) {
            // The task runs on the view's thread HIDE_DELAY (200) ms later.
            view.postDelayed(task, HIDE_DELAY);
        } else {
            task.run();
        }
    }

    /**
     * Hides the keyboard, then sets the field's text again once it is gone, so its text watcher
     * runs the search for it; the cursor stays after the last character.
     */
    public void onSearchClick(EditText editText) {
        hideSoftInputAndRun(editText, () -> {
            // Setting the same text again still notifies the field's text watchers.
            editText.setText(editText.getText().toString());
            // The cursor is placed at length(), after the last character.
            editText.setSelection(editText.length());
        });
    }
}
