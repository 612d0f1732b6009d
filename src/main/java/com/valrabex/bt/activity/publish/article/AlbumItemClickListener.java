/*
 * Sends an adapter item click to the fragment's onDirSelected, passing only the position; the
 * clicked view is not used.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

final class AlbumItemClickListener implements AdapterDataObserver {

    final ArticleCoverEditOpWidgetAlbumFra fragment;

    AlbumItemClickListener(ArticleCoverEditOpWidgetAlbumFra fragment) {
        this.fragment = fragment;
    }


    @Override public void onItemClick(int position, View view) {
        fragment.onDirSelected(position);
    }
}
