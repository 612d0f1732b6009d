package com.valrabex.bt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** For the tests: finds what a screen shows by its words. */
public final class ViewTexts {

    private ViewTexts() {
    }

    /** The text view under the root showing this text, or null. */
    public static TextView findText(View view, String text) {
        // Whole-text match; contentEquals compares a styled text by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth first: the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
