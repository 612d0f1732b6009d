/*
 * Turns each click on the rotate button into a counterclockwise quarter turn of the clip widget's
 * image.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

class ClipClickListener implements View.OnClickListener {

    final ArticleCoverClipWidget clipWidget;

    ClipClickListener(ArticleCoverClipWidget clipWidget) {
        this.clipWidget = clipWidget;
    }

    @Override public void onClick(View v) {
        clipWidget.rotateClip();
    }
}
