package com.valrabex.bt.view.pimage;

/**
 * What a {@link TagViewItem} tells its view while it animates.
 */
public interface TagViewCallback {
    /** A frame of the item's show/hide animation: redraw. */
    void onAnimationUpdate(TagViewItem item);

    /** The item's animation ended; deleted says it was the delete animation. */
    void onAnimationEnd(TagViewItem item, boolean deleted);
}
