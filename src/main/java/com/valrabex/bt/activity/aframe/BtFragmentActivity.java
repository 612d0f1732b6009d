package com.valrabex.bt.activity.aframe;

import android.support.v4.app.Fragment;

/**
 * Base activity of the app whose content is a fragment.
 */
public abstract class BtFragmentActivity extends BtActivity {

    /**
     * Adds the fragment to the content frame, then runs the init hooks if they have not run.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(getDecorView().getContentFrame().getId(), fragment).commit();
        initContent();
    }

    /**
     * Removes the fragment shown in the content frame, e.g. to free memory while the page is in
     * the background.
     */
    public void removeCurrentFragment() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
