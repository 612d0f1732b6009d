/*
 * Passes each click, together with the clicked view, to the publish activity's toggleWeChatShare.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

class PImagePublishItemClickListener implements View.OnClickListener {

    final PImagePublishActivity activity;

    PImagePublishItemClickListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleWeChatShare(v);
    }

}
