package com.valrabex.bt.view.pimage;

import com.valrabex.bt.bean.publish.pimage.TagInfo;

/**
 * Taps on the tag layer: on a tag's text, or on a place with no tag (x, y in view pixels).
 */
public interface OnTagClickListener {
    /**
     * Gets the tag's TagInfo, not the drawn TagViewItem around it.
     */
    void onTagClick(TagInfo tagInfo);

    void onEmptyAreaClick(int x, int y);
}
