package com.valrabex.bt.view.pimage;

import java.util.List;

/**
 * Told after each drawing pass of a {@link TagView}, with the items it holds.
 */
public interface OnTagsChangedListener {
    /**
     * Items invalidate their view on every animation frame, so this can run once per frame and
     * should stay light.
     */
    void onTagsDrawn(List<TagViewItem> items);
}
