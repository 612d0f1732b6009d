/*
 * Screen that hosts WishSearchProductFra, added by class name in onCreate. start puts the folder's
 * box id into the "boxId" extra of the launching intent. The base hooks stay empty, so the
 * fragment supplies everything shown.
 */
package com.valrabex.bt.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.wish.WishSearchProductFra;

public class PersonalWishSearchProductAct extends BtFragmentActivity {

    public static void start(Activity act, String boxId) {
        Intent it = new Intent(act, PersonalWishSearchProductAct.class);
        it.putExtra("boxId", boxId);
        act.startActivity(it);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        addFragment(WishSearchProductFra.class.getName());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {

    }
}
