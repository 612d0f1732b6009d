/*
 * Click listener that shows or hides the tags on one TagFrameView, switching between the two
 * states on each tap.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;

import com.valrabex.bt.view.pimage.TagFrameView;

class TagToggleListener implements View.OnClickListener {

	final PostPicsAdapter adapter;
	final TagFrameView view;

	TagToggleListener(PostPicsAdapter postPicsAdapter, TagFrameView tagFrameView) {
		this.adapter = postPicsAdapter;
		this.view = tagFrameView;
	}

	@Override
	public void onClick(View v) {
		// Visible tags are hidden, and hidden tags are restored; both calls pass true.
		if (view.getTagLayer().isTagsVisible()) {
			view.getTagLayer().hideTags(true);
		} else {
			view.getTagLayer().restoreTags(true);
		}
	}
}
