/*
 * Passes an adapter item click to the fragment's onPhotoClicked with the item's position; the
 * clicked view is not used.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

final class AlbumItemDeleteListener implements AdapterDataObserver {

    final ArticleCoverEditOpWidgetAlbumFra fragment;

    AlbumItemDeleteListener(ArticleCoverEditOpWidgetAlbumFra fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(int position, View view) {
        fragment.onPhotoClicked(position);
    }
}
