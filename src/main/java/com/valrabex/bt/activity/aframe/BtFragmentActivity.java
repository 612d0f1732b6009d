package com.valrabex.bt.activity.aframe;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base activity of the app whose content is a fragment.
 */
public abstract class BtFragmentActivity extends BtActivity {

    /**
     * Adds the fragment to the content frame, then runs the init hooks if they have not run.
     */
    public void addFragment(Fragment fragment) {
        // commit() is asynchronous, so the fragment is not attached yet when initContent runs.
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
            // Allowing state loss lets this run after the state is saved, for example in the
            // background. The removal may then be lost on restore.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Fragments start their screens through getActivity(), so the results come here: each is
     * handed on to every fragment, nested ones too. A result whose request code carries a
     * fragment's index (upper 16 bits) went to the fragment that started the screen itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a fragment's own request, the support library puts the fragment's index plus one
        // into the upper 16 bits, and super has already delivered that result. Only plain codes
        // are broadcast here.
        if (requestCode >> 16 == 0) {
            dispatchActivityResult(getSupportFragmentManager(), requestCode, resultCode, data);
        }
    }

    private static void dispatchActivityResult(FragmentManager manager, int requestCode, int resultCode, Intent data) {
        // Every fragment receives the result, so each must check the request code itself. The
        // recursion reaches nested fragments.
        for (Fragment fragment : manager.getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
            dispatchActivityResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
        }
    }
}
