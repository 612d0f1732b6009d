/*
 * Hands every click to the fragment's onRetakeClick, without the listener null check that the
 * confirm and cancel listeners make.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

final class AlbumRetakeClickListener implements View.OnClickListener {

    final ArticleCoverEditOpWidgetAlbumFra fragment;

    AlbumRetakeClickListener(ArticleCoverEditOpWidgetAlbumFra fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.onRetakeClick();
    }
}
