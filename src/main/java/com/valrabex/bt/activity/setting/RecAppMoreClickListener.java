/*
 * Click handler for the recommended apps more link; it starts RecAppAct with the adapter's
 * activity and the full app list.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import java.util.ArrayList;

class RecAppMoreClickListener implements View.OnClickListener {

    final RecAppAdapter adapter;
    final ArrayList recApps;

    RecAppMoreClickListener(RecAppAdapter adapter, ArrayList recApps) {
        this.adapter = adapter;
        this.recApps = recApps;
    }

    @Override
    public void onClick(View v) {
        RecAppAct.start(adapter.getActivity(), recApps);
    }
}
