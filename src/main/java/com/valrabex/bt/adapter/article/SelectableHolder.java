/*
 * Binds a selectable block whose content area shows the focused background only while its position
 * equals the adapter's focused position. Tapping the content area focuses it, rebinds every row
 * and records this position as focused. Clicks on the action button go to the adapter instead.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;

/**
 * selectable item holder
 *
 */
public final class SelectableHolder extends BaseArticleViewHolder implements View.OnClickListener {

    ArticleContentAdapter adapter;

    private View highlightView;
    private View actionView;

    public SelectableHolder(View convertView, ArticleContentAdapter adapter) {
        super(convertView);
        this.adapter = adapter;
    }

    @Override
    public void bind() {
        // Background 0 clears the highlight on every block that is not focused.
        if (adapter.getFocusedPosition() == position) {
            highlightView.setBackgroundResource(DrawableIds.focusedBackground);
        } else {
            highlightView.setBackgroundResource(0);
        }
    }

    @Override
    public void initViews(View convertView) {
        highlightView = convertView.findViewById(ViewIds.contentLayout);
        highlightView.setOnClickListener(this);
        // Focus reaching the content area by any route, not only a tap, also records this block as
        // focused.
        highlightView.setOnFocusChangeListener(new HolderFocusListener(this));
        actionView = convertView.findViewById(ViewIds.actionButton);
        actionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (highlightView == v) {
            highlightView.requestFocus();
            // RecyclerView rebinds on the next layout pass, so the highlight already reflects the
            // position set on the following line.
            adapter.notifyDataSetChanged();
            adapter.setFocusedPosition(position);
        } else {
            adapter.bindItemView(position, v);
        }
    }
}
