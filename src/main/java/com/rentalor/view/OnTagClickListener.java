package com.rentalor.view;

/**
 * Told the text of the tag tapped in a TagGroup.
 */
public interface OnTagClickListener {

    /**
     * Only the chip's text is passed, so two equal tags cannot be told apart.
     */
    void onTagClick(String tag);
}
