package com.valrabex.lib.activity;

import com.rentalor.activity.ExFragment;
import com.valrabex.lib.stat.PageTracker;

/**
 * 基础Fragment，扩展ExFragment
 */
public abstract class JzydFragment extends ExFragment {


    /**
     * Forwards both strings to PageTracker as a labeled event; nothing is shown on screen.
     */
    protected void showMessage(String cancel, String ok) {
        PageTracker.onEvent(getActivity(), cancel, ok);
    }

    public void trackEvent(String message) {
        PageTracker.onEvent(getActivity(), message);
    }

}
