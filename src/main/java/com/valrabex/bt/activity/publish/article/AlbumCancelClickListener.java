/*
 * Forwards a click to the fragment's listener as onRetake; when the fragment has no listener, the
 * click is ignored.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

final class AlbumCancelClickListener implements View.OnClickListener {

    final ArticleCoverEditOpWidgetAlbumFra fragment;

    AlbumCancelClickListener(ArticleCoverEditOpWidgetAlbumFra fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onRetake();
        }
    }
}
