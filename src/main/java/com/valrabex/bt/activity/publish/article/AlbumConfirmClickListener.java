/*
 * Forwards a click to the fragment's listener as a confirm event; with no listener set, the click
 * does nothing.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

final class AlbumConfirmClickListener implements View.OnClickListener {

    final ArticleCoverEditOpWidgetAlbumFra fragment;

    AlbumConfirmClickListener(ArticleCoverEditOpWidgetAlbumFra fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onConfirm();
        }
    }
}
