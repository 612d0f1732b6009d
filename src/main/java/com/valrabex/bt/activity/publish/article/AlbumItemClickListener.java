package com.valrabex.bt.activity.publish.article;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

/**
 * A tap on a list item selects the directory at that position.
 */
final class AlbumItemClickListener implements OnItemViewClickListener {

    final ArticleCoverEditOpWidgetAlbumFra fragment;

    AlbumItemClickListener(ArticleCoverEditOpWidgetAlbumFra fragment) {
        this.fragment = fragment;
    }


    @Override public void onItemViewClick(int position, View view) {
        fragment.onDirSelected(position);
    }
}
